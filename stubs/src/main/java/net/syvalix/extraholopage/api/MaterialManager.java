// Stand-in for Extra Holo Page's MaterialManager: the filters and sorters its material panels offer: all materials and
// one filter per material category of Tetra's data; by name (its item's), and by each of the three stats, highest first.
package net.syvalix.extraholopage.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.syvalix.extraholopage.util.MaterialFilter;
import net.syvalix.extraholopage.util.MaterialSorter;
import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.module.data.MaterialData;

public class MaterialManager {
    public static final MaterialManager INSTANCE = new MaterialManager();

    private final List<MaterialSorter> sorters = List.of(new MaterialSorter("ehp.sorter.name", Comparator.comparing(material -> material.material.itemStack.m_41786_().getString())),
            new MaterialSorter("ehp.sorter.primary", Comparator.comparingDouble((MaterialData material) -> material.primary).reversed()),
            new MaterialSorter("ehp.sorter.secondary", Comparator.comparingDouble((MaterialData material) -> material.secondary).reversed()),
            new MaterialSorter("ehp.sorter.tertiary", Comparator.comparingDouble((MaterialData material) -> material.tertiary).reversed()));

    public List<MaterialFilter> getFilters() {
        List<MaterialFilter> filters = new ArrayList<>();
        filters.add(new MaterialFilter("ehp.filter.all", material -> true));
        DataManager.instance.materialData.getData().values().stream().map(material -> material.category).distinct()
                .forEach(category -> filters.add(new MaterialFilter("tetra.variant_category." + category + ".label", material -> material.category.equals(category))));
        return filters;
    }

    public List<MaterialSorter> getSorters() {
        return sorters;
    }
}
