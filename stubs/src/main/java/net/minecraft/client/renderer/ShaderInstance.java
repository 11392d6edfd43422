// Stand-in for Minecraft's ShaderInstance: the type of a shader (the stand-in loads none).
package net.minecraft.client.renderer;

public class ShaderInstance {
}
