// Stand-in for Extra Holo Page's MaterialSorter: a named order of materials (the parts read only its name).
package net.syvalix.extraholopage.util;

import net.minecraft.client.resources.language.I18n;

public class MaterialSorter {
    private final String nameKey;

    public MaterialSorter(String nameKey) {
        this.nameKey = nameKey;
    }

    public String getName() {
        return I18n.m_118938_(nameKey);
    }
}
