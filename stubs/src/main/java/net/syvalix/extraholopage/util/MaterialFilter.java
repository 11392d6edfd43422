// Stand-in for Extra Holo Page's MaterialFilter: a named test of a material (the parts read only its name).
package net.syvalix.extraholopage.util;

import net.minecraft.client.resources.language.I18n;

public class MaterialFilter {
    private final String nameKey;

    public MaterialFilter(String nameKey) {
        this.nameKey = nameKey;
    }

    public String getName() {
        return I18n.m_118938_(nameKey);
    }
}
