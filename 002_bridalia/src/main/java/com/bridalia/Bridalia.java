/*
 * Entry point of the bridalia mod: loading it registers the network handler.
 */
package com.bridalia;

import com.bridalia.network.INetworkHandler;

import net.minecraftforge.fml.common.Mod;

@Mod("bridalia")
public class Bridalia {
    public Bridalia() {
        INetworkHandler.register();
    }
}
