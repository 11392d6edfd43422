/*
 * A plugin registered with the recipe viewer that keeps the runtime it is given in a static field,
 * so that JeiHelper can reach it. getRuntime returns null until onRuntimeAvailable has run.
 */
package com.calvinix.client.jei.helper;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.ResourceLocation;

@mezz.jei.api.JeiPlugin
public class JeiPlugin implements IModPlugin {

    private static IJeiRuntime jeiRuntime;

    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("fte", "jei");
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        JeiPlugin.jeiRuntime = jeiRuntime;
    }

    public static IJeiRuntime getRuntime() {
        return jeiRuntime;
    }
}
