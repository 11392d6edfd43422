// Stand-in for Minecraft's SoundEvents: the vanilla sounds the parts play (nothing plays them, so only their fields matter).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /** played by a thrown shield */
    public static final SoundEvent f_11798_ = sound("f_11798_");
    /** played by a thrown blade */
    public static final SoundEvent f_11941_ = sound("f_11941_");
    /** TRIDENT_THROW */
    public static final SoundEvent f_12520_ = sound("item.trident.throw");
    /** TRIDENT_THUNDER */
    public static final SoundEvent f_12521_ = sound("item.trident.thunder");

    private static SoundEvent sound(String path) {
        return new SoundEvent(new ResourceLocation("minecraft", path.toLowerCase()));
    }
}
