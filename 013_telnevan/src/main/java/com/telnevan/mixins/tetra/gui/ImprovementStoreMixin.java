/*
 * Mixin into Tetra's ImprovementStore that copies improvement data into the shared
 * IScrollTooltipHandler around processData. At HEAD it hands over the data map as it stands. At
 * TAIL it records, for every improvement key, the resource location that key came from.
 */
package com.telnevan.mixins.tetra.gui;

import com.google.gson.Gson;
import com.telnevan.util.IScrollTooltipHandler;

import java.util.Arrays;
import java.util.stream.Stream;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.mutil.data.DataDistributor;
import se.mickelus.mutil.data.DataStore;
import se.mickelus.tetra.data.ImprovementStore;
import se.mickelus.tetra.module.data.ImprovementData;
import se.mickelus.tetra.module.data.MaterialImprovementData;

@Mixin(value = ImprovementStore.class, remap = false)
public abstract class ImprovementStoreMixin extends DataStore<ImprovementData[]> {

    public ImprovementStoreMixin(Gson gson,
                                 String directory,
                                 String name,
                                 Class<ImprovementData[]> dataClass,
                                 DataDistributor synchronizer) {
        super(gson, directory, name, dataClass, synchronizer);
    }

    @Shadow protected abstract Stream<ImprovementData> expandMaterialImprovement(MaterialImprovementData data);

    @Inject(method = "processData()V", at = @At("HEAD"))
    protected void processData(CallbackInfo ci) {
        IScrollTooltipHandler ISTH = IScrollTooltipHandler.INSTANCE.get();
        // Assigns the map reference itself, so the handler holds the store's dataMap as it was
        // when processData started.
        ISTH.ImprovementVariantDataPre = dataMap;
    }

    @Inject(method = "processData()V", at = @At("TAIL"))
    protected void processData1(CallbackInfo ci) {
        IScrollTooltipHandler ISTH = IScrollTooltipHandler.INSTANCE.get();
        // Runs after processData has finished, so it walks whatever dataMap holds at that point.
        // An improvement key that appears under several locations is put once per occurrence, in
        // the map's iteration order.
        dataMap.forEach((location, improvements) -> {
            Arrays.stream(improvements).forEach(improvement -> ISTH.ImprovementVariantDataPost.put(improvement.key, location));

        });
    }
}
