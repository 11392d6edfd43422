// Stand-in for ModLauncher's IEnvironment: handed to a service's initialize and onLoad; nothing reads it.
package cpw.mods.modlauncher.api;

public interface IEnvironment {
}
