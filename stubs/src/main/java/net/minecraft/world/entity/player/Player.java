// Stand-in for Minecraft's Player: a living entity with a profile, an inventory, abilities and an open menu.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final GameProfile gameProfile;
    /** inventoryMenu */
    public final InventoryMenu f_36095_;
    /** containerMenu: the open menu, the inventory menu while no other is open. */
    public AbstractContainerMenu f_36096_;
    /** Stand-in: the stacks this player dropped, as the item entities in the level would hold them. */
    public final List<ItemStack> dropped = new ArrayList<>();

    protected Player(Level level) {
        this(level, new GameProfile(null, "Dev"));
    }

    protected Player(Level level, GameProfile gameProfile) {
        super(level);
        this.gameProfile = gameProfile;
        this.f_36095_ = new InventoryMenu(inventory, true, this);
        this.f_36096_ = f_36095_;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** isCreative */
    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    /** getGameProfile */
    public GameProfile m_36316_() {
        return gameProfile;
    }

    /** drop: the stack leaves the player as an item entity (the stand-in returns none). */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (!stack.m_41619_()) dropped.add(stack);
    }
}
