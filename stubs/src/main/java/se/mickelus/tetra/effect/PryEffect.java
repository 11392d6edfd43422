// Stand-in for Tetra's PryEffect: a modular item's pry. The stand-in's pry hurts the target by the pry level (Tetra's
// weakening of the target's armour is left out).
package se.mickelus.tetra.effect;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.items.modular.ItemModularHandheld;

public class PryEffect {
    public static void perform(Player attacker, InteractionHand hand, ItemModularHandheld item, ItemStack itemStack, int effectLevel, LivingEntity target) {
        target.m_6469_(attacker.m_269291_().m_269075_(attacker), effectLevel);
        item.tickProgression(attacker, itemStack, 2);
        item.applyDamage(2, itemStack, attacker);
    }
}
