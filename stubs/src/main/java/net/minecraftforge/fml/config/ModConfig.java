// Stand-in for Forge's ModConfig: the kinds of mod config.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER;

        /** The file a mod's config of this type is kept in: <modid>-<type>.toml. */
        public String extension() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
