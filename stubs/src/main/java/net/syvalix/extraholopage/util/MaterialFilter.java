// Stand-in for Extra Holo Page's MaterialFilter: a named test of a material.
package net.syvalix.extraholopage.util;

import java.util.function.Predicate;

import net.minecraft.client.resources.language.I18n;
import se.mickelus.tetra.module.data.MaterialData;

public class MaterialFilter implements Predicate<MaterialData> {
    private final String nameKey;
    private final Predicate<MaterialData> test;

    public MaterialFilter(String nameKey, Predicate<MaterialData> test) {
        this.nameKey = nameKey;
        this.test = test;
    }

    public String getName() {
        return I18n.m_118938_(nameKey);
    }

    @Override
    public boolean test(MaterialData material) {
        return test.test(material);
    }
}
