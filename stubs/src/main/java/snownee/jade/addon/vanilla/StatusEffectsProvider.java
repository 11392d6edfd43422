// Stand-in for Jade's StatusEffectsProvider: names each effect in the status-effects line.
package snownee.jade.addon.vanilla;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffectInstance;

public class StatusEffectsProvider {
    /** The effect's name, with its level as a numeral from II up to a highest level of 9 + 1; levels above show no numeral. */
    public static Component getEffectName(MobEffectInstance effect) {
        MutableComponent name = Component.m_237115_(effect.m_19544_().m_19481_());
        int amplifier = effect.m_19564_();
        if (amplifier >= 1 && amplifier <= 9) {
            name.m_7220_(Component.m_237113_(" ")).m_7220_(Component.m_237115_("enchantment.level." + (amplifier + 1)));
        }
        return name;
    }
}
