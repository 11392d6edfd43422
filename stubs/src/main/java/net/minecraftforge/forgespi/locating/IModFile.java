// Stand-in for forgespi's IModFile: where a mod file lies.
package net.minecraftforge.forgespi.locating;

import java.nio.file.Path;

import cpw.mods.jarhandling.SecureJar;

public interface IModFile {
    Path getFilePath();

    SecureJar getSecureJar();
}
