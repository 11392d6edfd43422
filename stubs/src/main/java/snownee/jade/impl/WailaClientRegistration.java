// Stand-in for Jade's client side: the providers the plugins register, and the tooltip box for the entity the player looks
// at (each provider registered for one of its classes adds lines, when its setting is on).
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.config.IPluginConfig;

public final class WailaClientRegistration implements IWailaClientRegistration {
    public static final WailaClientRegistration INSTANCE = new WailaClientRegistration();
    private final Map<IEntityComponentProvider, Class<? extends Entity>> entityProviders = new LinkedHashMap<>();
    /** The player's settings: a provider is on unless turned off. */
    public final Map<ResourceLocation, Boolean> config = new HashMap<>();

    @Override
    public void registerEntityComponent(IEntityComponentProvider provider, Class<? extends Entity> entityClass) {
        entityProviders.put(provider, entityClass);
    }

    /** The tooltip box's lines for what the client's crosshair is on (none unless an entity). */
    public List<Component> tooltip() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (!(minecraft.f_91077_ instanceof EntityHitResult hit) || minecraft.f_91074_ == null) return List.of();
        Player viewer = minecraft.f_91074_;
        EntityAccessor accessor = new EntityAccessor() {
            @Override
            public Entity getEntity() {
                return hit.m_82443_();
            }

            @Override
            public Player getPlayer() {
                return viewer;
            }
        };
        IPluginConfig settings = key -> config.getOrDefault(key, true);
        List<Component> lines = new ArrayList<>();
        entityProviders.forEach((provider, type) -> {
            if (type.isInstance(hit.m_82443_()) && settings.get(provider.getUid())) provider.appendTooltip(lines::add, accessor, settings);
        });
        return lines;
    }
}
