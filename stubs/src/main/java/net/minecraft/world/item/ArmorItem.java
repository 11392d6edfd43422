// Stand-in for Minecraft's ArmorItem: an armour piece of one type, worn in that type's slot.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item implements Equipable {
    private final Type type;
    private final ArmorMaterial material;

    public ArmorItem(Type type, Properties properties) {
        super(properties);
        this.type = type;
        this.material = null;
    }

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        // The game also gives the piece its material's durability; here only the stack size is
        // set, so the piece never takes damage.
        super(properties.m_41487_(1));
        this.type = type;
        this.material = material;
    }

    /** getDefense */
    public int m_40404_() {
        return material == null ? 0 : material.m_7366_(type);
    }

    /** use: Equipable's swapWithEquipmentSlot, the held piece is worn and the worn one goes to the hand. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Unlike the game, this swaps even when the stacks match or the worn piece has a binding
        // curse.
        ItemStack held = player.m_21120_(hand);
        ItemStack worn = player.m_6844_(type.m_266308_());
        player.m_8061_(type.m_266308_(), held.m_41777_());
        player.m_21008_(hand, worn.m_41777_());
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    /** getType */
    public Type m_266204_() {
        return type;
    }

    @Override
    public EquipmentSlot m_40402_() {
        return type.m_266308_();
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        /** getSlot */
        public EquipmentSlot m_266308_() {
            return slot;
        }
    }
}
