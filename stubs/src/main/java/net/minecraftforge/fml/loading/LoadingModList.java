// Stand-in for FML's LoadingModList: one mod file per META-INF/mods.toml on the class path (its folder or jar, its mod ids).
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cpw.mods.jarhandling.SecureJar;
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.language.IModInfo;
import net.minecraftforge.forgespi.locating.IModFile;
import standin.Loader;

public class LoadingModList {
    private static LoadingModList instance;
    private final List<IModFileInfo> modFiles = new ArrayList<>();

    private LoadingModList() {
    }

    /**
     * FML fills its list while loading. This stub builds it on the first call from each mods.toml
     * the loader finds on the class path, and then keeps it.
     */
    public static synchronized LoadingModList get() {
        if (instance != null) return instance;
        instance = new LoadingModList();
        try {
            for (Map.Entry<URL, List<String>> toml : Loader.modsTomls()) {
                Path root = Loader.modFilePath(toml.getKey());
                instance.modFiles.add(new ModFile(root, toml.getValue().stream().<IModInfo>map(ModInfo::new).toList()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return instance;
    }

    public List<IModFileInfo> getModFiles() {
        return modFiles;
    }

    private record ModFile(Path path, List<IModInfo> mods) implements IModFileInfo, IModFile, SecureJar {
        @Override public List<IModInfo> getMods() { return mods; }
        @Override public IModFile getFile() { return this; }
        @Override public Path getFilePath() { return path; }
        @Override public SecureJar getSecureJar() { return this; }
        @Override public Path getPrimaryPath() { return path; }
    }

    private record ModInfo(String modId) implements IModInfo {
        @Override public String getModId() { return modId; }
        @Override public String getNamespace() { return modId; }
    }
}
