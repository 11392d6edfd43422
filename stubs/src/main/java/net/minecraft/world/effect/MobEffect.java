// Stand-in for Minecraft's MobEffect: a kind of status effect.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
public class MobEffect {
    private final MobEffectCategory category;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    /** getCategory */
    public MobEffectCategory m_19483_() {
        return category;
    }

    /** getDescriptionId: "effect.<namespace>.<path>" of its registry name. */
    public String m_19481_() {
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return "effect." + (id == null ? "minecraft.unknown" : id.m_135827_() + "." + id.m_135815_());
    }
}
