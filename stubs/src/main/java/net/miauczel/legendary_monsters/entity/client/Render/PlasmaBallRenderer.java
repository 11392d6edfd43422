// Stand-in for Legendary Monsters' PlasmaBallRenderer: the plasma orb's renderer (the stand-in draws no models).
package net.miauczel.legendary_monsters.entity.client.Render;

import net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.PlasmaOrbEntity;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * The texture is one fixed location, the same for every orb whatever its state.
 */
public class PlasmaBallRenderer extends EntityRenderer<PlasmaOrbEntity> {
    public PlasmaBallRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(PlasmaOrbEntity entity) {
        return new ResourceLocation("legendary_monsters", "textures/entity/plasma_orb.png");
    }
}
