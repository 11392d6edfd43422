/*
 * Mixin into Tetra's ModuleRegistry that replaces setupModules so that building each module also
 * feeds the shared IScrollTooltipHandler. Entries are validated and expanded first. Each one is
 * then recorded in the handler, has its material variants expanded against the loaded material
 * data, has its duplicates handled, and is built by the constructor registered for its type. The
 * handler keeps the variants as declared, before expansion.
 */
package com.telnevan.mixins.tetra.gui;

import com.telnevan.util.IScrollTooltipHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

import org.apache.commons.lang3.tuple.Pair;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.ModuleRegistry;
import se.mickelus.tetra.module.data.MaterialData;
import se.mickelus.tetra.module.data.MaterialMultiplier;
import se.mickelus.tetra.module.data.MaterialVariantData;
import se.mickelus.tetra.module.data.ModuleData;
import se.mickelus.tetra.module.data.VariantData;

@Mixin(value = ModuleRegistry.class, remap = false)
public abstract class ModuleRegistryMixin {
    @Shadow private Map<ResourceLocation, ItemModule> moduleMap;
    @Shadow @Final private Map<ResourceLocation, BiFunction<ResourceLocation, ModuleData, ItemModule>> moduleConstructors;

    @Shadow protected abstract boolean validateModuleData(ResourceLocation key, ModuleData moduleData);
    @Shadow protected abstract Collection<Pair<ResourceLocation, ModuleData>> expandEntry(Map.Entry<ResourceLocation, ModuleData> entry);
    @Shadow protected abstract void handleVariantDuplicates(ModuleData moduleData);

    /**
     * Builds modules while recording material variant data and extracts.
     */
    @Overwrite
    private void setupModules(Map<ResourceLocation, ModuleData> dataMap) {
        // Collectors.toMap throws IllegalStateException if two expanded entries share a key. The
        // new map replaces moduleMap as a whole rather than adding to it.
        moduleMap = dataMap.entrySet()
                .stream()
                .filter(entry -> validateModuleData(entry.getKey(), entry.getValue()))
                .flatMap(entry -> expandEntry(entry).stream())
                .collect(Collectors.toMap(Map.Entry::getKey, entry -> telnevan$setupModule(entry.getKey(), entry.getValue())));
    }

    @Unique
    private ItemModule telnevan$setupModule(ResourceLocation key, ModuleData moduleData) {
        IScrollTooltipHandler ISTH = IScrollTooltipHandler.INSTANCE.get();
        List<MaterialMultiplier> allExtracts = new ArrayList<>();
        List<VariantData> variantData = new ArrayList<>();
        // Stores the variants array as declared. Expansion later assigns a new array to
        // moduleData.variants, so this entry keeps the unexpanded variants.
        ISTH.moduleKey2materialVariantDataS.put(key.m_135815_(), moduleData.variants);
        for (VariantData variant : moduleData.variants) {
            variantData.add(variant);
            // Only material variants with a non-null extract reach the handler's variant and
            // extract entries, both keyed by the module key's m_135815_ string.
            if (variant instanceof MaterialVariantData materialVariantData && materialVariantData.extract != null) {
                allExtracts.add(materialVariantData.extract);
                ISTH.moduleKey2materialVariantData.put(key.m_135815_(), materialVariantData);
                ISTH.moduleKey2Extracts.put(key.m_135815_(), materialVariantData.extract);
            }
        }

        // Expansion comes before handleVariantDuplicates and the constructor, so both of them see
        // the per-material variants rather than the templates.
        telnevan$expandMaterialVariants(moduleData);
        handleVariantDuplicates(moduleData);

        return moduleConstructors.get(moduleData.type).apply(key, moduleData);
    }

    @Unique
    private void telnevan$expandMaterialVariants(ModuleData moduleData) {
        // Non-material variants pass through unchanged, while each material variant is replaced by
        // zero or more combined variants, so a variant that matches no material drops out.
        // Example: variants [a, m], where m lists "metal/" (4 materials) and "wood/oak", become
        // [a, m1..m5].
        moduleData.variants = Arrays.stream(moduleData.variants)
                .flatMap(variant -> {
                    if (variant instanceof MaterialVariantData) {
                        return telnevan$expandMaterialVariant((MaterialVariantData) variant);
                    }

                    return Stream.of(variant);
                })
                .toArray(VariantData[]::new);
    }


    @Unique
    private Stream<VariantData> telnevan$expandMaterialVariant(MaterialVariantData source) {
        // Output order follows source.materials and, within a directory query, the order that
        // getDataIn returns.
        List<VariantData> result = new ArrayList<>();

        // 1. 遍历类型注册表的materials列表
        for (ResourceLocation materialKey : source.materials) {
            List<MaterialData> matchedMaterials = new ArrayList<>();

            // 2. 判断是否为目录查询（以/结尾）
            String path = materialKey.m_135815_();
            if (path.endsWith("/")) {
                // 目录查询：获取该目录下的所有材料
                Collection<MaterialData> materialsInDirectory = DataManager.instance.materialData.getDataIn(materialKey);
                // A null directory result or a missing single material contributes nothing for
                // that entry rather than failing.
                if (materialsInDirectory != null) {
                    matchedMaterials.addAll(materialsInDirectory);
                }
            } else {
                // 精确查询：获取单个材料
                MaterialData singleMaterial = DataManager.instance.materialData.getData(materialKey);
                if (singleMaterial != null) {
                    matchedMaterials.add(singleMaterial);
                }
            }

            // 3. 每个匹配材料与source合并，生成临时VariantData
            for (MaterialData material : matchedMaterials) {
                // source.combine(material) 为VariantData
                VariantData combinedVariant = source.combine(material);
                // combine is called once per matched material, so a material reached both through
                // a directory and through its own key yields two variants.
                result.add(combinedVariant);
            }
        }

        // 4. 返回所有生成的临时VariantData
        return result.stream();
    }
}
