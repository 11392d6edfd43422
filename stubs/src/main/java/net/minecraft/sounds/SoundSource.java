// Stand-in for Minecraft's SoundSource: the volume category of a sound.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, PLAYERS, NEUTRAL, HOSTILE
}
