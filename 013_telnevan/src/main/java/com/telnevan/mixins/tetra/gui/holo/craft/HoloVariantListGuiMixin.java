/*
 * Changes how the holo variant list picks previews. The development flag in update is forced true,
 * the original per-preview filter always accepts, and the first collect in update is replaced by a
 * stream that applies the selected IVariantFilter and a text search before grouping by category. A
 * sort button created in the constructor sends picks to onSelect, which stores the filter and runs
 * update again. The search matches the category when filterCategory is set. Otherwise it checks a
 * modular item's attribute operation labels, attribute names, effect names and tooltips, and the
 * variant name, through JECHCompat.contains.
 */
package com.telnevan.mixins.tetra.gui.holo.craft;

import com.google.common.collect.Multimap;
import com.telnevan.accessor.HoloVariantListGuiAccessor;
import com.telnevan.gui.holo.variant.IHoloVariantSortButton;
import com.telnevan.util.IVariantFilter;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.syvalix.extraholopage.compat.JECHCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloVariantListGui;
import se.mickelus.tetra.module.schematic.OutcomePreview;

@Mixin(value = HoloVariantListGui.class, remap = false)
public abstract class HoloVariantListGuiMixin implements HoloVariantListGuiAccessor {

    @Shadow private OutcomePreview[] previews;
    @Shadow private String filter;
    /**
     * Every value stored into the local isDevelopment in update is replaced with true.
     */
    @ModifyVariable(method = "update()V", at = @At("STORE"), remap = false, name = "isDevelopment")
    private boolean forceShowAllPreviews(boolean isDevelopment) {
        return true;
    }

    @Inject(method = "<init>",at = @At(value = "TAIL"))
    private void onConstruct(int x, int y, int width, Consumer<OutcomePreview> onVariantHover, Consumer<OutcomePreview> onVariantBlur, Consumer<OutcomePreview> onVariantSelect, CallbackInfo ci){
        // The button sits 12 px above the list; it is updated with whatever previews holds when
        // the constructor finishes.
        IHoloVariantSortButton filterButton = new IHoloVariantSortButton(0, -12, this::onSelect);
        filterButton.update(previews);
        ((HoloVariantListGui) (Object) this).addChild(filterButton);
    }


    /**
     * 和方法：public void onSelect(IVariantFilter select);
     */

    @Unique
    private IVariantFilter filterSelect;
    @Shadow protected abstract void update();

    @Override
    @Unique
    public void onSelect(IVariantFilter select) {
        // Stored before update runs so that the wrapped collect reads the new filter.
        this.filterSelect = select;
        this.update();

    }

    @Shadow
    private boolean filterCategory;



    @Inject(method = "filter",at = @At(value = "HEAD"),cancellable = true)
    private void acceptEveryPreview(OutcomePreview preview , CallbackInfoReturnable<Boolean> cir){
        // The original per-preview test never runs; all filtering happens in
        // customStreamProcessing.
        cir.setReturnValue(true);
        cir.cancel();
    }



    @WrapOperation(
            method = "update()V",
            at = @At(value = "INVOKE", target = "Ljava/util/stream/Stream;collect(Ljava/util/stream/Collector;)Ljava/lang/Object;", ordinal = 0)
    )
    private Object customStreamProcessing(
            Stream<OutcomePreview> stream,
            Collector<OutcomePreview, ?, Map<String, List<OutcomePreview>>> collector,
            Operation<Map<String, List<OutcomePreview>>> original
    ) {

        // The incoming stream and collector are not used; the result is rebuilt from the previews
        // field, so steps applied earlier to that stream do not affect it.
        return Arrays.stream(previews)
                .filter(e-> {
                    // With no filter selected yet, every preview passes this stage.
                    if(this.filterSelect != null){
                        return this.filterSelect.shouldShow(e);
                    }
                    return true;
                })
                .filter(preview -> {
                    // An empty search string lets every preview through, including ones whose item
                    // is not modular.
                    if (filter.isEmpty()) return true;
                    // In category mode only a substring match on the category counts, and no other
                    // field is checked.
                    if (filterCategory) return preview.category.contains(filter);

                    if (preview.itemStack.m_41720_() instanceof IModularItem IMI) {
                        Collection<ItemEffect>  CIE   = IMI.getEffects(preview.itemStack);
                        Multimap<Attribute, AttributeModifier> MAM = IMI.getModuleAttributes(preview.itemStack);

                        boolean operationMatch = false;
                        boolean attributeMatch = false;
                        boolean effectNameMatch = false;
                        boolean effectTooltipMatch = false;
                        if(MAM != null) {

                            for (AttributeModifier e : MAM.values()) {
                                // "null" marks an unset label. suffix1 is set only for
                                // MULTIPLY_TOTAL, where it equals suffix; for any other operation
                                // suffix keeps "null" and that string is translated and searched.
                                String suffix = "null";
                                String suffix1 = "null";
                                if(e.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE){
                                    suffix = "tetra.telnevan.attribute.multiplier_base" ;
                                } else if (e.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                                    suffix = "tetra.telnevan.attribute.multiplier_total";
                                    suffix1 = suffix;
                                } else if (e.m_22217_() == AttributeModifier.Operation.ADDITION) {
                                    suffix = "tetra.telnevan.attribute.addon";
                                }
                                // Translated labels are lowercased before matching, while the
                                // search string is passed as stored.
                                if(JECHCompat.contains(I18n.m_118938_(suffix).toLowerCase(),filter) || (!"null".equals(suffix1) && JECHCompat.contains(I18n.m_118938_(suffix1).toLowerCase(),filter)) ) {
                                    operationMatch = true;
                                }


                            }
                            // Keys from the multimap: each attribute's description id is
                            // translated and lowercased, then searched.
                            for (Attribute e : MAM.keys()) {
                                if(JECHCompat.contains(I18n.m_118938_(e.m_22087_()).toLowerCase(),filter))
                                    attributeMatch=true;
                            }

                        }

                        if(CIE != null) {
                            for (ItemEffect e : CIE) {
                                // Effect keys are looked up under "tetra.stats.", e.g. key "x"
                                // checks "tetra.stats.x" and "tetra.stats.x.tooltip".
                                if(JECHCompat.contains(I18n.m_118938_("tetra.stats."+e.getKey()).toLowerCase(),filter))
                                    effectNameMatch=true;
                                if(JECHCompat.contains(I18n.m_118938_("tetra.stats."+e.getKey()+ ".tooltip").toLowerCase(),filter))
                                    effectTooltipMatch=true;
                            }
                        }
                        // Any one match is enough; the variant name is checked last, after the
                        // item data.
                        return operationMatch || attributeMatch || effectNameMatch || effectTooltipMatch || JECHCompat.contains(preview.variantName.toLowerCase(), filter);
                    }
                    // With a non-empty search in text mode, previews whose item is not modular are
                    // always dropped.
                    return false;
                }).collect(Collectors.groupingBy(preview -> preview.category, LinkedHashMap::new, Collectors.toList()));
    }



}
