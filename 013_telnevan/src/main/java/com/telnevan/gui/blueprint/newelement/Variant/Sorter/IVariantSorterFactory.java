/*
 * Builds extra stat sorters for a config-driven upgrade schematic, one per stat that the
 * schematic's material variants can change. create reads the schematic definition and gathers
 * MaterialMultiplier data from the tooltip handler's variant tables into one shared list, first
 * for module outcomes and then for improvement outcomes. createSorters then turns the effects,
 * attributes and tool actions found in that list into HighStatSorter instances, with repeats
 * removed. The class keeps no state of its own; each call reads the handler's current tables.
 */
package com.telnevan.gui.blueprint.newelement.Variant.Sorter;

import com.telnevan.accessor.ConfigSchematicAccessor;
import com.telnevan.gui.holo.sorter.HighStatSorter;
import com.telnevan.util.IScrollTooltipHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.stats.getter.StatFormat;
import se.mickelus.tetra.gui.stats.getter.StatGetterAttribute;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectEfficiency;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectLevel;
import se.mickelus.tetra.gui.stats.getter.StatGetterToolEfficiency;
import se.mickelus.tetra.gui.stats.getter.StatGetterToolLevel;
import se.mickelus.tetra.gui.stats.sorting.IStatSorter;
import se.mickelus.tetra.module.data.MaterialImprovementData;
import se.mickelus.tetra.module.data.MaterialMultiplier;
import se.mickelus.tetra.module.data.MaterialVariantData;
import se.mickelus.tetra.module.data.VariantData;
import se.mickelus.tetra.module.schematic.ConfigSchematic;
import se.mickelus.tetra.module.schematic.SchematicDefinition;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

/**
 * 升级方案排序器工厂类，用于封装排序器的创建与合并逻辑
 */
public final class IVariantSorterFactory {

    /**
     * Static-only helper; the private constructor prevents instances.
     */
    private IVariantSorterFactory() {}

    /**
     * 创建并合并所有排序器
     *
     * @param upgradeSchematic 升级方案
     * @return 合并后的排序器列表
     */
    public static List<IStatSorter> create(@Nullable UpgradeSchematic upgradeSchematic) {
        // 仅处理配置型方案，否则返回空列表
        if (!(upgradeSchematic instanceof ConfigSchematic)) {
            // A null schematic also ends here, since instanceof is false for null.
            return List.of();
        }

        ConfigSchematic configSchematic = (ConfigSchematic) upgradeSchematic;
        // The definition is read through the accessor interface the schematic is cast to.
        SchematicDefinition schematicDefinition = ((ConfigSchematicAccessor) configSchematic).getDefinition();

        // The handler is fetched once per call and shared by both collection passes.
        IScrollTooltipHandler tooltipHandler = IScrollTooltipHandler.INSTANCE.get();

        List<MaterialMultiplier> materialVariants = new ArrayList<>();
        // Modules are collected before improvements into the same list; duplicates between the two
        // are allowed here and are removed when the sorters are built.
        collectModuleMultipliers(schematicDefinition, tooltipHandler, materialVariants);
        collectImprovementMultipliers(schematicDefinition, tooltipHandler, materialVariants);

        // 创建材料统计变体排序器
        return createSorters(materialVariants);
    }

    /**
     * 收集模块类变体数据
     */
    private static void collectModuleMultipliers(SchematicDefinition schematicDefinition,
                                                 IScrollTooltipHandler tooltipHandler,
                                                 List<MaterialMultiplier> materialVariants) {
        // 仅处理有moduleKey的结果项，得到moduleKey->materialSlot映射
        Map<String, Integer> modules = Arrays.stream(schematicDefinition.outcomes)
                .filter(outcome -> outcome.moduleKey != null)
                .collect(Collectors.toMap(outcome -> outcome.moduleKey, outcome -> outcome.materialSlot,
                        (oldValue, newValue) -> oldValue));

        // In the map above, the merge function keeps the first outcome's slot for a repeated
        // moduleKey, which avoids the IllegalStateException that toMap throws on duplicate keys.
        // Only the key set is used afterwards, so the slot values do not matter, and the
        // unspecified HashMap order is harmless because the results end in sets.
        modules.keySet().forEach(moduleKey -> {
            // 拼接moduleKey与第一个后缀，形成最终哈希表键名
            String targetKey = moduleKey;
            if (schematicDefinition.keySuffixes != null && schematicDefinition.keySuffixes.length > 0) {
                // Only the first suffix is used: with moduleKey k and suffixes [a, b] the lookup
                // key is ka, and with no suffixes it is k alone.
                targetKey += schematicDefinition.keySuffixes[0];
            }

            // A key missing from the handler's table contributes nothing.
            VariantData[] nameMap = tooltipHandler.moduleKey2materialVariantDataS.get(targetKey);
            if (nameMap != null) {
                // Only material variant entries with a non-null extract are kept; other variant
                // types are skipped.
                Arrays.stream(nameMap)
                        .filter(MaterialVariantData.class::isInstance)
                        .map(MaterialVariantData.class::cast)
                        .map(materialData -> materialData.extract)
                        .filter(Objects::nonNull)
                        .forEach(materialVariants::add);
            }
        });
    }

    /**
     * 收集词条类变体数据
     */
    private static void collectImprovementMultipliers(SchematicDefinition schematicDefinition,
                                                      IScrollTooltipHandler tooltipHandler,
                                                      List<MaterialMultiplier> materialVariants) {
        // Each improvement key is resolved in two steps: ImprovementVariantDataPost maps it to a
        // key for ImprovementVariantDataPre, which gives the variant array. A null at either step
        // drops that key. distinct means a key shared by several outcomes is looked up once.
        Arrays.stream(schematicDefinition.outcomes)
                // 仅处理词条映射非空的结果项
                .filter(outcome -> outcome.improvements != null)
                // 展开词条键名流
                .flatMap(outcome -> outcome.improvements.keySet().stream())
                .distinct()
                // 通过 ImprovementVariantDataPost 映射词条键
                .map(tooltipHandler.ImprovementVariantDataPost::get)
                .filter(Objects::nonNull)
                // 再从 ImprovementVariantDataPre 取出变体数据数组
                .map(tooltipHandler.ImprovementVariantDataPre::get)
                .filter(Objects::nonNull)
                // 展开变体数据流，过滤词条数据并提取倍率
                .flatMap(Arrays::stream)
                .filter(MaterialImprovementData.class::isInstance)
                .map(MaterialImprovementData.class::cast)
                .map(improvementData -> improvementData.extract)
                .filter(Objects::nonNull)
                .forEach(materialVariants::add);
    }

    /**
     * 创建所有材料统计变体排序器
     */
    private static List<IStatSorter> createSorters(List<MaterialMultiplier> materialVariants) {
        // A HashSet drops sorters that are equal under HighStatSorter's equals. Its iteration
        // order is unspecified, so the returned list has no fixed order; IHoloVariantSortButton
        // sorts it afterwards. For one effect, the level and efficiency sorters share the
        // tetra.stats key and differ only in suffix and format, with no decimals for level and two
        // for efficiency. Tool sorters are keyed tetra.tool plus the action name. Every sorter
        // gets the same prefix.
        Set<IStatSorter> sorters = new HashSet<>();

        // 1. 特性等级排序器
        collectEffects(materialVariants,
                materialData -> Stream.of(materialData.primaryEffects, materialData.secondaryEffects, materialData.tertiaryEffects)
                        .filter(Objects::nonNull)
                        .flatMap(effectData -> effectData.levelMap.keySet().stream()))
                .forEach(effect -> sorters.add(new HighStatSorter(new StatGetterEffectLevel(effect, 1.0),
                        "tetra.stats." + effect.getKey(), StatFormat.noDecimal)
                        .setPrefix("[受材料影响] ")
                        .setSuffix(" §c[等级]")));

        // 2. 特性效率排序器
        collectEffects(materialVariants,
                materialData -> Stream.of(materialData.primaryEffects, materialData.secondaryEffects, materialData.tertiaryEffects)
                        .filter(Objects::nonNull)
                        .flatMap(effectData -> effectData.efficiencyMap.keySet().stream()))
                .forEach(effect -> sorters.add(new HighStatSorter(new StatGetterEffectEfficiency(effect, 1.0),
                        "tetra.stats." + effect.getKey(), StatFormat.twoDecimal)
                        .setPrefix("[受材料影响] ")
                        .setSuffix(" §d[效率]")));

        // 3. 属性效果排序器
        materialVariants.stream()
                .flatMap(materialData -> Stream.of(materialData.primaryAttributes, materialData.secondaryAttributes, materialData.tertiaryAttributes))
                .filter(Objects::nonNull)
                .flatMap(attributes -> attributes.keys().stream())
                .distinct()
                .forEach(attribute -> sorters.add(new HighStatSorter(new StatGetterAttribute(attribute),
                        attribute.m_22087_(), StatFormat.noDecimal)
                        .setPrefix("[受材料影响] ")
                        .setSuffix(" §5[属性]")));

        // 4. 工具等级排序器
        materialVariants.stream()
                .map(materialData -> materialData.tools)
                .filter(Objects::nonNull)
                .flatMap(toolData -> toolData.levelMap.keySet().stream())
                .distinct()
                .forEach(toolAction -> sorters.add(new HighStatSorter(new StatGetterToolLevel(toolAction),
                        "tetra.tool." + toolAction.name(), StatFormat.noDecimal)
                        .setPrefix("[受材料影响] ")
                        .setSuffix(" §6[工具等级]")));

        // 5. 工具效率排序器
        materialVariants.stream()
                .map(materialData -> materialData.tools)
                .filter(Objects::nonNull)
                .flatMap(toolData -> toolData.efficiencyMap.keySet().stream())
                .distinct()
                .forEach(toolAction -> sorters.add(new HighStatSorter(new StatGetterToolEfficiency(toolAction),
                        "tetra.tool." + toolAction.name(), StatFormat.twoDecimal)
                        .setPrefix("[受材料影响] ")
                        .setSuffix(" §e[工具效率]")));

        // 转不可变列表返回
        return List.copyOf(sorters);
    }

    /**
     * 展开材料变体的效果数据流，收集唯一效果
     */
    private static Set<ItemEffect> collectEffects(List<MaterialMultiplier> materialVariants,
                                                 Function<MaterialMultiplier, Stream<ItemEffect>> effectExtractor) {
        // Returns a set, so an effect found in several tiers or several materials yields one
        // sorter; null tiers are already dropped by the callers' extractors before flattening.
        return materialVariants.stream()
                .flatMap(effectExtractor)
                .collect(Collectors.toSet());
    }
}
