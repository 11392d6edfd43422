/*
 * Builds the Jade tooltip for a Tetra scroll block entity by turning each scroll's schematic ids
 * into schematic definitions through ScrollTooltipHandler's locked2Schematic map. Schematics from
 * non-intricate scrolls are listed first. Those from intricate scrolls follow under a second
 * header, with the §e formatting code. Within each group, definitions sharing a localization key
 * (or key, when that is null) collapse to one line. Plugin registers the single INSTANCE.
 */
package com.dralatia.jade;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.syvalix.extraholopage.gui.ScrollTooltipHandler;

import se.mickelus.tetra.blocks.scroll.ScrollData;
import se.mickelus.tetra.blocks.scroll.ScrollTile;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public enum ScrollProvider implements IBlockComponentProvider {
    INSTANCE;

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
        // Other block entities get no lines from this provider.
        if(accessor.getBlockEntity() instanceof ScrollTile scroll) {
            tooltip.add(Component.m_130674_(I18n.m_118938_("jade.tetra.scroll")));
            ScrollData[] scrolls = scroll.getScrolls();
            // Each ResourceLocation id is looked up by its string form, and one id may map to
            // several definitions. If two scrolls both hold a schematic with the same key, the
            // pair becomes one entry, so only one line is printed.
            Arrays.stream(scrolls)
                .filter(data -> !data.isIntricate)
                .map(data -> data.schematics)
                .flatMap(Collection::stream)
                .map(ResourceLocation::toString)
                .map(ScrollTooltipHandler.INSTANCE.get().locked2Schematic::get)
                .flatMap(Collection::stream)
                .collect(Collectors.collectingAndThen(Collectors.toMap(sd -> sd.localizationKey == null ? sd.key : sd.localizationKey, sd -> sd, (a, b) -> a), Map::values))
                .forEach(schematicDefinition -> {
                    // Uses the same fallback as the dedup key, so the shown name matches the
                    // grouping.
                    String sl = schematicDefinition.localizationKey == null ? schematicDefinition.key : schematicDefinition.localizationKey;
                    // The §r suffix resets formatting after the translated name.
                    String name = I18n.m_118938_("tetra/schematic/" + sl + ".name") + "§r";
                    tooltip.add(Component.m_237113_(" · " + name));
                });


            //以下显示 isIntricate 卷轴中的图纸（黄色标出）
            if(Arrays.stream(scrolls).filter(data -> data.isIntricate).map(data -> data.schematics).flatMap(Collection::stream).findAny().isPresent()){
                tooltip.add(Component.m_130674_(I18n.m_118938_("jade.tetra.scroll.isIntricate")));
            }

            Arrays.stream(scrolls).filter(data -> data.isIntricate)
                    .map(data -> data.schematics)
                .flatMap(Collection::stream)
                .map(ResourceLocation::toString)
                .map(ScrollTooltipHandler.INSTANCE.get().locked2Schematic::get)
                .flatMap(Collection::stream)
                .collect(Collectors.collectingAndThen(Collectors.toMap(sd -> sd.localizationKey == null ? sd.key : sd.localizationKey, sd -> sd, (a, b) -> a), Map::values))
                .forEach(schematicDefinition -> {
                    String sl = schematicDefinition.localizationKey == null ? schematicDefinition.key : schematicDefinition.localizationKey;
                    String name = I18n.m_118938_("tetra/schematic/" + sl + ".name") + "§r";
                    // §e marks intricate schematics, as opposed to the plain bullets above.
                    tooltip.add(Component.m_237113_(" · §e" + name));
                });
        }
    }

    @Override
    public ResourceLocation getUid() {
        // Shares the id declared in Plugin.
        return Plugin.Scroll;
    }
}
