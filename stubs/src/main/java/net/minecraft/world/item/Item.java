// Stand-in for Minecraft's Item: an item type; its id comes from the item registry; the modifiers it gives; its use over
// ticks (a plain item is not used over time).
package net.minecraft.world.item;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.network.chat.Component;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    /** BY_BLOCK: each block's item. */
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    private final int maxStackSize;
    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /** getDescriptionId: "item.<namespace>.<path>", from the registry name (an unregistered item reads as air). */
    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        if (id == null) id = new ResourceLocation("minecraft", "air");
        return "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    /** getDescription: the item's name. */
    public Component m_41466_() {
        return Component.m_237115_(m_5524_());
    }

    /** getDefaultAttributeModifiers: a plain item has none. */
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    /** Forge's IForgeItem.getAttributeModifiers: the stack's modifiers in a slot. */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return m_7167_(slot);
    }

    /** use: a plain item does nothing when used. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    /** getUseDuration: how many ticks a use lasts; 0 for an item that is not held in use. */
    public int m_8105_(ItemStack stack) {
        return 0;
    }

    /** getUseAnimation */
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    /** releaseUsing: the use was let go with the ticks it had left. */
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    /** useOn: a use on a block; most items do nothing. */
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** appendHoverText: lines the item adds below its name. */
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** Forge's getMaxDamage: 0, an item that takes no damage. */
    public int getMaxDamage(ItemStack stack) {
        return 0;
    }

    /** getDefaultInstance: a stack of one. */
    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    /** The registry path, as the game prints an item. */
    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "air" : id.m_135815_();
    }

    public static class Properties {
        private int maxStackSize = 64;

        /** stacksTo */
        public Properties m_41487_(int size) {
            maxStackSize = size;
            return this;
        }
    }

    /** onUseTick: one tick of being used, with the ticks left. */
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int remainingTicks) {
    }

    /** isFoil: glints when enchanted. */
    public boolean m_5812_(ItemStack stack) {
        return stack.m_41793_();
    }

    /** getMaxStackSize */
    public int m_41459_() {
        return maxStackSize;
    }
}
