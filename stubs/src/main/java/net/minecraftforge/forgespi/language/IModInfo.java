// Stand-in for forgespi's IModInfo: one mod of a mods.toml.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    String getModId();

    /** The mod's resource namespace: its mod id. */
    String getNamespace();
}
