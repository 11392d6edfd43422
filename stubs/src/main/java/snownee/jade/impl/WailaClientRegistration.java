// Stand-in for Jade's client side: the providers the plugins register, and the tooltip box for the entity or block the
// player looks at (each provider registered for one of its classes adds lines, when its setting is on).
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.config.IPluginConfig;
import standin.Loader;

public final class WailaClientRegistration implements IWailaClientRegistration {
    public static final WailaClientRegistration INSTANCE = new WailaClientRegistration();
    private final Map<IEntityComponentProvider, Class<? extends Entity>> entityProviders = new LinkedHashMap<>();
    private final Map<IBlockComponentProvider, Class<? extends Block>> blockProviders = new LinkedHashMap<>();
    /** The player's settings: a provider is on unless turned off. */
    public final Map<ResourceLocation, Boolean> config = new HashMap<>();

    @Override
    public void registerEntityComponent(IEntityComponentProvider provider, Class<? extends Entity> entityClass) {
        // A provider registered again for another entity class is kept here for the last class
        // only, whereas Jade keeps it for each class it was registered for.
        entityProviders.put(provider, entityClass);
    }

    @Override
    public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> blockClass) {
        // As with entities, a second registration of the same provider replaces its earlier block
        // class.
        blockProviders.put(provider, blockClass);
        Loader.record(Loader.modIdOf(provider.getClass().getName()), "jade block provider", provider.getUid() + " for " + blockClass.getName());
    }

    /** The tooltip box's lines for what the client's crosshair is on (none for air). */
    public List<Component> tooltip() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91077_ instanceof BlockHitResult hit && minecraft.f_91073_ != null) return blockTooltip(hit.m_82425_());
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

    private List<Component> blockTooltip(BlockPos pos) {
        Level level = Minecraft.m_91087_().f_91073_;
        Block block = level.m_8055_(pos).m_60734_();
        BlockAccessor accessor = () -> level.m_7702_(pos);
        IPluginConfig settings = key -> config.getOrDefault(key, true);
        List<Component> lines = new ArrayList<>();
        blockProviders.forEach((provider, type) -> {
            if (type.isInstance(block) && settings.get(provider.getUid())) provider.appendTooltip(lines::add, accessor, settings);
        });
        return lines;
    }
}
