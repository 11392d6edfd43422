// Stand-in for Minecraft's ThrownItemRenderer: draws an entity as the item it supplies.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.resources.ResourceLocation;

public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T> {
    public ThrownItemRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /** getTextureLocation: the items' atlas. */
    @Override
    public ResourceLocation m_5478_(T entity) {
        return new ResourceLocation("minecraft", "textures/atlas/blocks.png");
    }
}
