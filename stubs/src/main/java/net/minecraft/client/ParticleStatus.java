// Stand-in for Minecraft's ParticleStatus: the particles setting.
package net.minecraft.client;

public enum ParticleStatus {
    ALL, DECREASED, MINIMAL
}
