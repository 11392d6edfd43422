// Stand-in for Extra Holo Page's MaterialManager: the filters and sorters its material panels offer: all materials and
// one filter per material category of Tetra's data; by name, and by each of the three stats.
package net.syvalix.extraholopage.api;

import java.util.ArrayList;
import java.util.List;

import net.syvalix.extraholopage.util.MaterialFilter;
import net.syvalix.extraholopage.util.MaterialSorter;
import se.mickelus.tetra.data.DataManager;

public class MaterialManager {
    public static final MaterialManager INSTANCE = new MaterialManager();

    private final List<MaterialSorter> sorters = List.of(new MaterialSorter("ehp.sorter.name"), new MaterialSorter("ehp.sorter.primary"),
            new MaterialSorter("ehp.sorter.secondary"), new MaterialSorter("ehp.sorter.tertiary"));

    public List<MaterialFilter> getFilters() {
        List<MaterialFilter> filters = new ArrayList<>();
        filters.add(new MaterialFilter("ehp.filter.all"));
        DataManager.instance.materialData.getData().values().stream().map(material -> material.category).distinct()
                .forEach(category -> filters.add(new MaterialFilter("tetra.variant_category." + category + ".label")));
        return filters;
    }

    public List<MaterialSorter> getSorters() {
        return sorters;
    }
}
