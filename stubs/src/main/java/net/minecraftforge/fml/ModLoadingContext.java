// Stand-in for Forge's ModLoadingContext: registers the config of the mod being loaded.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import standin.Loader;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** registerConfig: the spec is the mod's config of that type, kept in config/<modid>-<type>.toml. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        Loader.record(Loader.activeMod(), "config", type + " " + Loader.activeMod() + "-" + type.extension() + ".toml");
    }
}
