// Stand-in for forgespi's IModFileInfo: a mod file's mods.toml, with the file and the mods it declares.
package net.minecraftforge.forgespi.language;

import java.util.List;

import net.minecraftforge.forgespi.locating.IModFile;

public interface IModFileInfo {
    List<IModInfo> getMods();

    IModFile getFile();
}
