/*
 * Returns the f_91073_ level from the Minecraft client object when running on the client
 * distribution, and null on any other side.
 */
package com.qualavel.etstelib.client.util;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class ClientUtils {
    public static Level getLevel(){
        if(FMLEnvironment.dist == Dist.CLIENT)
            return Minecraft.m_91087_().f_91073_;
        return null;
    }
}
