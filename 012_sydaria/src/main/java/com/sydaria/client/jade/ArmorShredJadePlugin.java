/*
 * Registers the armor-shred tooltip provider with Jade for every living entity class. The provider
 * itself then narrows this down to mobs.
 */
package com.sydaria.client.jade;

import net.minecraft.world.entity.LivingEntity;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public final class ArmorShredJadePlugin implements IWailaPlugin {

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerEntityComponent(
            ArmorShredJadeProvider.INSTANCE,
            LivingEntity.class
        );
    }
}
