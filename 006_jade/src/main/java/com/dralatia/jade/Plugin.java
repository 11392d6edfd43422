/*
 * Registers a Jade plugin that attaches ScrollProvider to Tetra's ScrollBlock on the client; the
 * common registration hook adds nothing.
 */
package com.dralatia.jade;

import net.minecraft.resources.ResourceLocation;

import se.mickelus.tetra.blocks.scroll.ScrollBlock;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class Plugin implements IWailaPlugin {
    public static final String ID = "jade.tetra";
    /**
     * Id that ScrollProvider.getUid returns, so Jade links the provider to this
     * jade.tetra-namespaced key.
     */
    public static final ResourceLocation Scroll = new ResourceLocation(ID, "scroll");

    @Override
    public void register(IWailaCommonRegistration registration) {
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(ScrollProvider.INSTANCE, ScrollBlock.class);
    }
}
