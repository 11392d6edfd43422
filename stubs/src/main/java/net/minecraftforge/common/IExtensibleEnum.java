// Stand-in for Forge's IExtensibleEnum: an enum that mods extend through its static create methods (the agent's enum
// extension makes each create add a constant).
package net.minecraftforge.common;

public interface IExtensibleEnum {
}
