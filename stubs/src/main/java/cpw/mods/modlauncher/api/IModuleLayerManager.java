// Stand-in for ModLauncher's IModuleLayerManager: handed to a service's completeScan; nothing reads it.
package cpw.mods.modlauncher.api;

public interface IModuleLayerManager {
}
