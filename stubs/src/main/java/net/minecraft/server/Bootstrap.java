// Stand-in for Minecraft's Bootstrap: fills the vanilla registries before mods load.
package net.minecraft.server;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;

public class Bootstrap {
    /** bootStrap */
    public static void m_135870_() {
        for (Class<?> vanilla : new Class<?>[] {Items.class, Attributes.class, EntityType.class, MobEffects.class, Enchantments.class,
                VillagerTrades.class}) {
            try {
                // Only runs these classes' static initialisers; Minecraft's bootStrap also sets up
                // its registries and other game state.
                Class.forName(vanilla.getName(), true, vanilla.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
