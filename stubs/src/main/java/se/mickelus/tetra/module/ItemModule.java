// Stand-in for Tetra's ItemModule: a module that sits in a slot of a modular item, with variants that each carry
// effects and attributes; the stack's tag names the module under the slot key and its variant under
// "<module key>_material".
package se.mickelus.tetra.module;

import java.util.Arrays;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.module.data.TweakData;
import se.mickelus.tetra.module.data.VariantData;

public abstract class ItemModule {
    protected final String slotKey;
    protected final String moduleKey;
    protected VariantData[] variantData = new VariantData[0];
    protected TweakData[] tweaks = new TweakData[0];

    public ItemModule(String slotKey, String moduleKey) {
        this.slotKey = slotKey;
        this.moduleKey = moduleKey;
    }

    /** The tag key that holds the variant of the module. */
    public static String variantTag(String moduleKey) {
        return moduleKey + "_material";
    }

    public String getKey() {
        return moduleKey;
    }

    public String getUnlocalizedName() {
        return moduleKey;
    }

    public String getSlot() {
        return slotKey;
    }

    public VariantData[] getVariantData() {
        return variantData;
    }

    /** The stack's variant of this module; the first variant when the stack names none that is known. */
    public VariantData getVariantData(ItemStack itemStack) {
        CompoundTag tag = itemStack.m_41783_();
        String key = tag != null ? tag.m_128461_(variantTag(moduleKey)) : "";
        return Arrays.stream(variantData).filter(variant -> key.equals(variant.key)).findFirst()
                .orElse(variantData.length > 0 ? variantData[0] : new VariantData());
    }

    public int getEffectLevel(ItemStack itemStack, ItemEffect effect) {
        return getVariantData(itemStack).effects.getLevel(effect)
                + Arrays.stream(tweaks).mapToInt(tweak -> getTweakStep(itemStack, tweak) * tweak.effects.getLevel(effect)).sum();
    }

    public float getEffectEfficiency(ItemStack itemStack, ItemEffect effect) {
        return getVariantData(itemStack).effects.getEfficiency(effect);
    }

    public String getName(ItemStack itemStack) {
        return I18n.m_118938_("tetra.variant." + getVariantData(itemStack).key);
    }

    public String getDescription(ItemStack itemStack) {
        return I18n.m_118938_("tetra.module." + getUnlocalizedName() + ".description");
    }

    public TweakData[] getTweaks(ItemStack itemStack) {
        return tweaks;
    }

    public boolean isTweakable(ItemStack itemStack) {
        return tweaks.length > 0;
    }

    public boolean hasTweak(ItemStack itemStack, String tweakKey) {
        return Arrays.stream(tweaks).anyMatch(tweak -> tweak.key.equals(tweakKey));
    }

    /** The tweak's step on the stack, kept in its tag under "<module key>:<tweak key>". */
    public int getTweakStep(ItemStack itemStack, TweakData tweak) {
        CompoundTag tag = itemStack.m_41783_();
        return tag != null ? tag.m_128451_(moduleKey + ":" + tweak.key) : 0;
    }

    public void setTweakStep(ItemStack itemStack, String tweakKey, int step) {
        itemStack.m_41784_().m_128405_(moduleKey + ":" + tweakKey, step);
    }
}
