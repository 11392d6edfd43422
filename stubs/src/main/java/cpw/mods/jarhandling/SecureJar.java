// Stand-in for ModLauncher's SecureJar: a mod file's jar (or folder) as a path.
package cpw.mods.jarhandling;

import java.nio.file.Path;

public interface SecureJar {
    Path getPrimaryPath();
}
