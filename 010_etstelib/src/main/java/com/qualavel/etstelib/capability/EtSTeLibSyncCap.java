/*
 * Registers the magnetic capability for living entities, together with the network packet that
 * keeps the client copy in step with the server.
 */
package com.qualavel.etstelib.capability;

import com.qualavel.etstelib.capability.magneticPole.IMagneticData;
import com.qualavel.etstelib.capability.magneticPole.MagneticDataCapability;

import io.zershyan.sccore.capability.CapabilityUtils;
import io.zershyan.sccore.capability.data.entity.EntityCapabilityRegistry;
import io.zershyan.sccore.capability.network.CapabilityChannel;
import io.zershyan.sccore.capability.network.ICapabilityPacket;
import io.zershyan.sccore.capability.network.SimpleCapabilityPacket;
import io.zershyan.sccore.core.ModChannel;

import java.util.Set;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class EtSTeLibSyncCap {
    /**
     * Called once from the mod constructor; calling it again would create another channel and take
     * another channel id.
     */
    public static void init(){
        CapabilityChannel CHANNEL = CapabilityUtils.createChannel();
        // The record limits the capability to LivingEntity holders. The packet is decoded through
        // the buffer constructor, written by SimpleCapabilityPacket.encode and applied by
        // ICapabilityPacket.handle.
        CapabilityUtils.registerEntityCapabilityWithNetwork(
                MagneticDataCapability.key,
                new EntityCapabilityRegistry.CapabilityRecord(
                        MagneticDataCapability.class,
                        CapabilityManager.get(new CapabilityToken<IMagneticData>() {}),
                        IMagneticData.class,
                        Set.of(LivingEntity.class)
                ),
                CHANNEL,
                ModChannel.getAndAddCid(),
                MagneticDataCapability.CapabilityPacket.class,
                MagneticDataCapability.CapabilityPacket::new,
                SimpleCapabilityPacket::encode,
                ICapabilityPacket::handle
        );

    }
}
