/*
 * Adds a schematic requirement panel and a scalable caption to the holo variant detail view, and
 * rewrites the variant label with a locally built name. The constructor hook creates both elements
 * and adds them as children. At the tail of updateVariant they are hidden first, then shown only
 * when the displayed stack carries an improvement mapped to a schematic that SchematicRegistry
 * offers for the slot. The label hook replaces the text with telnevan$getName, which falls back to
 * telnevan$getImprovementName. Both hooks prefer the hovered outcome over the selected one.
 */
package com.telnevan.mixins.tetra.gui.holo.craft;

import com.telnevan.gui.mutil.GuiStringScalable;
import com.telnevan.util.IScrollTooltipHandler;

import java.util.function.Consumer;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.item.ItemStack;
import net.syvalix.extraholopage.core.IGuiElement;

import org.apache.commons.lang3.StringUtils;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.impl.GuiHorizontalLayoutGroup;
import se.mickelus.tetra.blocks.workbench.gui.SchematicRequirementGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloImprovementButton;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloVariantDetailGui;
import se.mickelus.tetra.module.SchematicRegistry;
import se.mickelus.tetra.module.schematic.OutcomePreview;
import se.mickelus.tetra.module.schematic.SchematicDefinition;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

@Mixin(value = HoloVariantDetailGui.class,remap = false)

public abstract class HoloVariantDetailGuiMixin {

    @Final
    @Shadow private GuiString variantLabel;


    @Final
    @Shadow private HoloImprovementButton improvementButton;
    @Final
    @Shadow private GuiElement requiredTools;
    @Mutable
    @Unique
    private SchematicRequirementGui schematicRequirementGui;

    @Final
    @Shadow private GuiHorizontalLayoutGroup header;

    @Unique
    @Mutable
    private GuiStringScalable guiStringScalable;

    @Inject(method = "<init>",at = @At(value = "TAIL"))
    private void onConstruct(int x, int y, int width, Consumer<OutcomePreview> onVariantOpen, CallbackInfo ci){
        // Created at 0,0; its x is set later in updateVariant, relative to requiredTools.
        this.schematicRequirementGui = new SchematicRequirementGui(0,0);

        this.guiStringScalable = new GuiStringScalable(0,2.0F," « 查看制作要求",1.5F);

        var which = ((HoloVariantDetailGui)(Object)this);

        which.addChild(this.schematicRequirementGui);

        which.addChild(guiStringScalable);
    }

    /**
     * No ordinal is given, so this runs after each GuiString.setString call inside updateVariant,
     * each time writing variantLabel again.
     */
    @Inject(
            method = "updateVariant",
            at = @At(value = "INVOKE", target = "Lse/mickelus/mutil/gui/GuiString;setString(Ljava/lang/String;)V",shift = At.Shift.AFTER,remap = false)

    )
    private void onSetVariantLabel(OutcomePreview selectedOutcome, OutcomePreview hoveredOutcome, String slot,CallbackInfo ci){
        // Needs at least one outcome to be non-null; the hovered one wins when both are set.
        var cur = hoveredOutcome != null ? hoveredOutcome : selectedOutcome;
        variantLabel.setString(telnevan$getName(cur.moduleKey, cur.variantKey, cur.level));
    }

    @Inject(
            method = "updateVariant",
            at = @At(value = "TAIL")
    )
    private void onUpdateVariantTail(OutcomePreview selectedOutcome, OutcomePreview hoveredOutcome, String slot,CallbackInfo ci){

        if(selectedOutcome != null || hoveredOutcome != null){
            var cur = hoveredOutcome != null ? hoveredOutcome : selectedOutcome;

            ItemStack itemstack = cur.itemStack;

            // Hidden on every update, so a panel from an earlier improvement does not stay on
            // screen when the new outcome has none.
            this.schematicRequirementGui.setOpacity(0.0F);
            this.guiStringScalable.setOpacity(0.0F);

            this.schematicRequirementGui.setVisible(false);
            this.guiStringScalable.setVisible(false);

            if(itemstack.m_41783_() != null && itemstack.m_41783_().m_128441_("improvement")) {
                HoloVariantDetailGui self = (HoloVariantDetailGui)(Object)this;

                // Takes the first schematic mapped to the stack's improvement key, or null when
                // that key maps to nothing.
                SchematicDefinition SD = IScrollTooltipHandler.INSTANCE.get().improvement2Schematic.get(itemstack.m_41783_().m_128461_("improvement")).stream().findFirst().orElse(null);

                ((IGuiElement)self).removeIfChild(e-> e == this.improvementButton);



                // The panel sits 25 px right of requiredTools, and the caption a further 10 px
                // right of the panel.
                this.schematicRequirementGui.setX(this.requiredTools.getX() +25);
                this.guiStringScalable.setX(this.schematicRequirementGui.getX() +10);


                // Only the schematic whose key equals SD's key fills the panel, and the loop stops
                // at the first match; with no match both elements stay hidden.
                for (UpgradeSchematic schematic : SchematicRegistry.getSchematics(itemstack, slot)) {
                    if(SD!= null && schematic.getKey().equals(SD.key)){
                        this.schematicRequirementGui.update(schematic);
                        this.schematicRequirementGui.setOpacity(1.0F);
                        this.guiStringScalable.setOpacity(1.0F);
                        this.schematicRequirementGui.setVisible(true);
                        this.guiStringScalable.setVisible(true);
                        break;
                    }
                }
            }
        }
    }

    @Unique
    private static String telnevan$getImprovementName(String key, int level) {
        String name = null;

        if (I18n.m_118936_("tetra.improvement." + key + ".name")) {
            name = I18n.m_118938_("tetra.improvement." + key + ".name");
        } else {
            // lastIndexOf splits at the final slash, so "a/b/c" gives the template "a/b" and the
            // material "c".
            int lastSlash = key.lastIndexOf("/");
            if (lastSlash != -1) {
                String templateKey = "tetra.improvement." + key.substring(0, lastSlash) + ".name";
                if (I18n.m_118936_(templateKey)) {
                    String materialKey = "tetra.material." + key.substring(lastSlash + 1) + ".prefix";
                    if (I18n.m_118936_(materialKey)) {
                        name = StringUtils.capitalize(I18n.m_118938_(templateKey, I18n.m_118938_(materialKey).toLowerCase()));
                    }
                }
            }

            if (name == null) {
                // Used when the key has no slash or the template or material translation is
                // missing.
                name = "tetra.improvement." + key + ".name";
            }
        }

        if (level > 0) {
            name += " " + I18n.m_118938_("enchantment.level." + level);
        }

        return name;
    }


    @Unique
    private static String telnevan$getName(String moduleKey, String variantKey, int level) {
        // Order of checks: variant translation, then the module's material_name template, then the
        // improvement naming rules.
        if (I18n.m_118936_("tetra.variant." + variantKey)) {
            return I18n.m_118938_("tetra.variant." + variantKey);
        }
        else if (I18n.m_118936_("tetra.module." + moduleKey + ".material_name")) {
            // Takes the text after the first slash; with no slash indexOf gives -1, so the whole
            // key is used.
            String variant = variantKey.substring(variantKey.indexOf('/') + 1);

            if (I18n.m_118936_("tetra.material." + variant + ".prefix")) {
                // The lowercase is applied to the whole formatted string before capitalize, so
                // only the first letter ends up upper case.
                return StringUtils.capitalize(I18n.m_118938_("tetra.module." + moduleKey + ".material_name", I18n.m_118938_("tetra.material." + variant + ".prefix")).toLowerCase());
            } else {
                return I18n.m_118938_("tetra.variant." + variantKey);
            }
        } else {
            // variantKey doubles as the improvement key here, so improvement outcomes get their
            // names from telnevan$getImprovementName.
            return telnevan$getImprovementName(variantKey, level);
        }

    }

}
