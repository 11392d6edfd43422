// Stand-in for Extra Holo Page's MaterialSorter: a named order of materials.
package net.syvalix.extraholopage.util;

import java.util.Comparator;

import net.minecraft.client.resources.language.I18n;
import se.mickelus.tetra.module.data.MaterialData;

public class MaterialSorter implements Comparator<MaterialData> {
    private final String nameKey;
    private final Comparator<MaterialData> order;

    public MaterialSorter(String nameKey, Comparator<MaterialData> order) {
        this.nameKey = nameKey;
        this.order = order;
    }

    public String getName() {
        return I18n.m_118938_(nameKey);
    }

    @Override
    public int compare(MaterialData a, MaterialData b) {
        return order.compare(a, b);
    }
}
