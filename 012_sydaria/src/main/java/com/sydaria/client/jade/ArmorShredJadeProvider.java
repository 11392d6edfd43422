/*
 * Adds armor-shred lines to the Jade tooltip of a mob while a player is present. The first line
 * shows the mob's raw shred value. The second shows that value reduced by 0.02 per point of the
 * player's armor_toughness value, floored at zero. A red warning line follows when the reduced
 * value is above 0.8. Both numbers are printed as percentages with two decimals and Locale.ROOT.
 */
package com.sydaria.client.jade;

import dev.shadowsoffire.attributeslib.api.ALObjects;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public enum ArmorShredJadeProvider implements IEntityComponentProvider {
    INSTANCE;

    private static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("sydaria", "armor_shred");

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public void appendTooltip(
        ITooltip tooltip,
        EntityAccessor accessor,
        IPluginConfig config
    ) {
        // Non-mob living entities get no lines, even though the plugin registers this provider for
        // all LivingEntity classes.
        if (!(accessor.getEntity() instanceof Mob mob)) {
            return;
        }

        Player player = accessor.getPlayer();
        if (player == null) {
            return;
        }

        Attribute armor_shred_attribute = ALObjects.Attributes.ARMOR_SHRED.get();
        // Mobs for which m_21051_ yields null for the shred attribute are skipped, so m_21133_ is
        // only read after this check passes.
        if (mob.m_21051_(armor_shred_attribute) == null) {
            return;
        }

        double armor_shred = mob.m_21133_(armor_shred_attribute);
        double armor_toughness = player.m_21133_(Attributes.f_22285_);
        // For example, shred 0.5 with toughness 10 gives 0.5 - 0.2 = 0.3, shown as "30.00%".
        // Toughness 30 would give -0.1, which is clamped to 0.
        double final_armor_shred = Math.max(0D, armor_shred - (armor_toughness * 0.02D));

        tooltip.add(Component.m_237110_(
            "jade.sydaria.armor_shred.raw",
            String.format(Locale.ROOT, "%.2f%%", armor_shred * 100.0D)
        ));

        tooltip.add(Component.m_237110_(
            "jade.sydaria.armor_shred.final",
            String.format(Locale.ROOT, "%.2f%%", final_armor_shred * 100.0D)
        ));

        // The comparison is strict, so a reduced value of exactly 0.8 ("80.00%") shows no warning.
        if (final_armor_shred > 0.8D) {
            tooltip.add(Component.m_237115_("jade.sydaria.armor_shred.warning")
                .m_130940_(ChatFormatting.RED));
        }
    }
}
