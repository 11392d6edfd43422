// Stand-in for Minecraft's TextureAtlasSprite: one texture in an atlas, known by its name.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation name) {
        this.name = name;
    }

    /** Stand-in for contents().name(). */
    public ResourceLocation name() {
        return name;
    }
}
