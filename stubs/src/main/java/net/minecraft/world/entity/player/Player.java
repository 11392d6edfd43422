// Stand-in for Minecraft's Player: a living entity with a profile, an inventory (its hands), abilities, an open menu (closed at its
// server tick once no longer valid), food and
// item cooldowns; it attacks (through Forge's attack event), holds its selected hotbar stack and touches the entities its
// box meets each tick.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final GameProfile gameProfile;
    /** experienceLevel */
    public int f_36078_;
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
        super(EntityType.f_20532_, level);
        this.gameProfile = gameProfile;
        this.f_36095_ = new InventoryMenu(inventory, true, this);
        this.f_36096_ = f_36095_;
        addAttribute(Attributes.f_22281_, 1.0);
        addAttribute(Attributes.f_22283_, 4.0);
        addAttribute(Attributes.f_22279_, 0.1);
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getInventory, by its mapped name as the parts' mixins call it. */
    public Inventory getInventory() {
        return m_150109_();
    }

    /** closeContainer: the open menu is removed, back to the player's own menu. */
    public void m_6915_() {
        f_36096_.m_6877_(this);
        f_36096_ = f_36095_;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** isCreative */
    public boolean m_7500_() {
        return m_150110_().f_35937_;
    }

    /** getGameProfile */
    public GameProfile m_36316_() {
        return gameProfile;
    }

    /** drop: the stack leaves the player as an item entity (the stand-in returns none). */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (!stack.m_41619_()) dropped.add(stack);
    }

    @Override
    public ItemStack m_21205_() {
        return m_150109_().m_36056_();
    }

    /** attack: Forge's AttackEntityEvent may cancel it; an attackable target takes the player's attack damage. */
    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        if (target.m_6097_()) target.m_6469_(m_269291_().m_269075_(this), (float) m_21133_(Attributes.f_22281_));
        m_36334_();
    }

    /** resetAttackStrengthTicker */
    public void m_36334_() {
        attackStrengthTicker = 0;
    }

    /** tick: between Forge's PlayerTickEvent at START and at END. */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        if (!m_9236_().f_46443_ && !f_36096_.m_6875_(this)) m_6915_();
        cooldowns.m_41518_();
        if (m_6084_()) {
            for (Entity entity : m_9236_().m_6443_(Entity.class, m_20191_().m_82377_(1.0, 0.5, 1.0), e -> e != this)) entity.m_6123_(this);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    /** getFoodData */
    public FoodData m_36324_() {
        return foodData;
    }

    /** getCooldowns */
    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /** displayClientMessage: the stand-in shows it nowhere but in a server player's chat. */
    public void m_5661_(Component message, boolean actionBar) {
    }

    /** getOffhandItem: the offhand slot (40). */
    @Override
    public ItemStack m_21206_() {
        return m_150109_().m_8020_(40);
    }

    /** setItemInHand: the selected hotbar slot or the offhand slot. */
    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_150109_().m_6836_(hand == InteractionHand.MAIN_HAND ? m_150109_().f_35977_ : 40, stack);
    }

    private int menuCounter;

    /** getItemBySlot: the armour is in the inventory, slots 36 to 39 (feet first). */
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case FEET -> m_150109_().m_8020_(36);
            case LEGS -> m_150109_().m_8020_(37);
            case CHEST -> m_150109_().m_8020_(38);
            case HEAD -> m_150109_().m_8020_(39);
            default -> super.m_6844_(slot);
        };
    }

    /** setItemSlot */
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case FEET -> m_150109_().m_6836_(36, stack);
            case LEGS -> m_150109_().m_6836_(37, stack);
            case CHEST -> m_150109_().m_6836_(38, stack);
            case HEAD -> m_150109_().m_6836_(39, stack);
            default -> super.m_8061_(slot, stack);
        }
    }

    /** getName */
    @Override
    public Component m_7755_() {
        return Component.m_237113_(gameProfile.getName());
    }

    /** getScoreboardName */
    public String m_6302_() {
        return gameProfile.getName();
    }

    /** openMenu: the provider makes the menu, which becomes the open one. */
    public OptionalInt m_5893_(MenuProvider provider) {
        if (f_36096_ != f_36095_) m_6915_();
        f_36096_ = provider.m_7208_(++menuCounter, m_150109_(), this);
        return OptionalInt.of(menuCounter);
    }

    /** getArmorSlots: the worn armour, feet first. */
    public Iterable<ItemStack> m_6168_() {
        return List.of(m_150109_().m_8020_(36), m_150109_().m_8020_(37), m_150109_().m_8020_(38), m_150109_().m_8020_(39));
    }
}
