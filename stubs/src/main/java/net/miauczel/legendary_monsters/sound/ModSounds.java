// Stand-in for Legendary Monsters' ModSounds: its sounds the parts play.
package net.miauczel.legendary_monsters.sound;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class ModSounds {
    private static final SoundEvent BLOCK_SOUND = new SoundEvent(new ResourceLocation("legendary_monsters", "block"));
    public static final Supplier<SoundEvent> BLOCK = () -> BLOCK_SOUND;
}
