/*
 * Reuses BasicStatSorter's sorting but builds its own display name from an optional prefix, the
 * name key and an optional suffix. Each part is passed through I18n and wrapped in formatting
 * codes, and the sorter reports the highest priority.
 */
package com.telnevan.gui.holo.sorter;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;

import se.mickelus.tetra.gui.stats.getter.IStatFormat;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.gui.stats.sorting.BasicStatSorter;
import se.mickelus.tetra.module.Priority;

// 此类继承了BasicStatSorter，修改了自定义文本格式
// 名称格式：前缀 + 名称 + 后缀

@ParametersAreNonnullByDefault
public class HighStatSorter extends BasicStatSorter {
    private String prefix;
    private String suffix;
    /**
     * getName looks up this raw key again on each call.
     */
    private final String name;

    public HighStatSorter(IStatGetter getter, String nameKey, IStatFormat format) {
        super(getter, nameKey, format);
        this.name = nameKey;
    }

    @Override
    public BasicStatSorter setSuffix(String suffix) {
        // Stored only here and not passed to the parent, so it affects nothing but getName's
        // output.
        this.suffix = suffix;
        return this;
    }

    public BasicStatSorter setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    @Override
    public String getName() {
        // 翻译名称、前缀和后缀并附加颜色代码
        String translatedName = I18n.m_118938_(name);
        String prefixPart = (prefix != null) ?
                "§6" + I18n.m_118938_(prefix) + "§r" : "";
        String suffixPart = (suffix != null) ?
                "§7" + I18n.m_118938_(suffix) : "";
        // With prefix and suffix both null, only a formatting code and the looked-up name remain;
        // a set prefix ends in a reset code before the name's own code.
        return prefixPart + "§7" + translatedName + suffixPart;
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGHEST;
    }
}
