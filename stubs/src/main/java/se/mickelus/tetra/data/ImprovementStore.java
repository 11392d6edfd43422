// Stand-in for Tetra's ImprovementStore: improvements, where a material improvement becomes one improvement per matching material.
package se.mickelus.tetra.data;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.Gson;

import net.minecraft.resources.ResourceLocation;
import se.mickelus.mutil.data.DataDistributor;
import se.mickelus.mutil.data.DataStore;
import se.mickelus.tetra.module.data.ImprovementData;
import se.mickelus.tetra.module.data.MaterialData;
import se.mickelus.tetra.module.data.MaterialImprovementData;

public class ImprovementStore extends DataStore<ImprovementData[]> {
    public ImprovementStore(Gson gson, String directory, String name, Class<ImprovementData[]> dataClass, DataDistributor synchronizer) {
        super(gson, directory, name, dataClass, synchronizer);
    }

    @Override
    protected void processData() {
        Map<ResourceLocation, ImprovementData[]> expanded = new LinkedHashMap<>();
        dataMap.forEach((key, improvements) -> expanded.put(key, Arrays.stream(improvements)
                .flatMap(improvement -> improvement instanceof MaterialImprovementData material ? expandMaterialImprovement(material) : Stream.of(improvement))
                .toArray(ImprovementData[]::new)));
        dataMap = expanded;
    }

    protected Stream<ImprovementData> expandMaterialImprovement(MaterialImprovementData data) {
        return Arrays.stream(data.materials).flatMap(key -> {
            Collection<MaterialData> materials = key.m_135815_().endsWith("/")
                    ? DataManager.instance.materialData.getDataIn(key)
                    : Stream.ofNullable(DataManager.instance.materialData.getData(key)).toList();
            return materials.stream().map(data::combine);
        });
    }
}
