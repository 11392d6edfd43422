// Stand-in for Forge's FMLPaths: the game folder (the start's working folder) and its config folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.util.function.Supplier;

public enum FMLPaths implements Supplier<Path> {
    GAMEDIR(""), CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    @Override
    public Path get() {
        return Path.of(relative).toAbsolutePath();
    }
}
