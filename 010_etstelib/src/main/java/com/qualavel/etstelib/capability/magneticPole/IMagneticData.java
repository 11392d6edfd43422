/*
 * Contract for one integer stored as synced capability data on a living entity.
 */
package com.qualavel.etstelib.capability.magneticPole;

import io.zershyan.sccore.capability.data.ICapabilitySync;

import net.minecraft.world.entity.LivingEntity;

public interface IMagneticData extends ICapabilitySync<LivingEntity> {
    int getValue();
    void setValue(int value);
}
