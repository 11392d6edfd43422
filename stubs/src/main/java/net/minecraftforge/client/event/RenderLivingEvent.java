// Stand-in for Forge's RenderLivingEvent: fired around drawing each living entity.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderLivingEvent<T extends LivingEntity, M> extends Event {
    private final T entity;
    private final PoseStack poseStack;
    private final MultiBufferSource buffers;
    private final float partialTick;

    /**
     * No renderer or packed light is kept here, unlike Forge, whose event carries both with
     * getters.
     */
    protected RenderLivingEvent(T entity, PoseStack poseStack, MultiBufferSource buffers, float partialTick) {
        this.entity = entity;
        this.poseStack = poseStack;
        this.buffers = buffers;
        this.partialTick = partialTick;
    }

    public T getEntity() {
        return entity;
    }

    /** The pose, at the entity's drawn position. */
    public PoseStack getPoseStack() {
        return poseStack;
    }

    public MultiBufferSource getMultiBufferSource() {
        return buffers;
    }

    public float getPartialTick() {
        return partialTick;
    }

    /** After the entity is drawn. */
    public static class Post<T extends LivingEntity, M> extends RenderLivingEvent<T, M> {
        public Post(T entity, PoseStack poseStack, MultiBufferSource buffers, float partialTick) {
            super(entity, poseStack, buffers, partialTick);
        }
    }
}
