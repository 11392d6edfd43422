package com.hp;

import java.util.List;

import com.hp.item.ModItems;
import com.hp.rift.RiftConfigBridge;
import dev.shadowsoffire.gateways.entity.GatewayEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;
import se.mickelus.tetra.blocks.workbench.WorkbenchContainer;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.module.SchematicRegistry;
import standin.Client;
import standin.Loader;

/** The loaded game with a joined player; pearls are built at a workbench and used on blocks 100 blocks apart. */
abstract class RiftGame {
    static ServerLevel level;
    static ServerPlayer player;
    private static int nextX;
    protected int x;

    @BeforeAll
    static void start() {
        Loader.start();
        level = Loader.server.m_129783_();
        if (player == null) Loader.join(player = new ServerPlayer(Loader.server, level));
    }

    @BeforeEach
    void freshPlace() {
        x = nextX += 100;
        player.m_150110_().f_35937_ = false;
        player.messages.clear();
        RiftConfigBridge.setPool("a", List.of("minecraft:zombie"));
        RiftConfigBridge.setAttributeBlacklist(List.of());
    }

    /** A workbench in the level holding the item and the materials, put in through its menu as a player does. */
    static WorkbenchTile bench(ItemStack item, ItemStack... materials) {
        WorkbenchTile tile = new WorkbenchTile(new BlockPos(0, 64, 0), null);
        level.m_151523_(tile);
        WorkbenchContainer menu = new WorkbenchContainer(1, tile, player.m_150109_(), player);
        menu.f_38839_.get(0).m_5852_(item);
        for (int i = 0; i < materials.length; i++) menu.f_38839_.get(i + 1).m_5852_(materials[i]);
        return tile;
    }

    /** The player picks a schematic (by key: "rift_core/rift_core" and so on) for its slot and crafts. */
    static void craft(WorkbenchTile tile, String key) {
        tile.setCurrentSchematic(SchematicRegistry.getSchematic("rift_gate_pearl/" + key), key.split("/")[0]);
        tile.craft(player);
    }

    /** A pearl crafted at a workbench with the schematics, with uses. */
    static ItemStack pearl(int uses, String... schematics) {
        WorkbenchTile tile = bench(new ItemStack(ModItems.RIFT_GATE_PEARL.get()));
        for (String key : schematics) craft(tile, key);
        ItemStack pearl = tile.getTargetItemStack();
        pearl.m_41698_("tetra_gateways").m_128405_("rift_uses", uses);
        return pearl;
    }

    /** Stone at (x + dx, 63, 0) and up to y: a column of the height, y 63 alone for 63. */
    void stone(int dx, int y) {
        for (int at = 63; at <= y; at++) level.m_7731_(new BlockPos(x + dx, at, 0), Blocks.f_50069_.m_49966_(), 3);
    }

    /** The player, holding the stack, right-clicks the top of the stone block at (x + dx, 63, 0). */
    void use(ItemStack stack, int dx) {
        stone(dx, 63);
        BlockPos pos = new BlockPos(x + dx, 63, 0);
        player.m_150109_().m_6836_(0, stack);
        Minecraft.m_91087_().f_91077_ = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        Client.mouseButton(GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_PRESS);
        Client.mouseButton(GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_RELEASE);
    }

    <T extends Entity> List<T> near(Class<T> type) {
        return level.m_45976_(type, new AABB(x - 20, 0, -20, x + 20, 256, 20));
    }

    GatewayEntity gate() {
        return near(GatewayEntity.class).get(0);
    }

    /** Ticks the server until the gate's wave has spawned; returns its mobs (the living ones near). */
    List<LivingEntity> nextWave() {
        for (int i = 0; i < 2000 && alive().isEmpty(); i++) Loader.tick();
        return alive();
    }

    List<LivingEntity> alive() {
        return near(LivingEntity.class).stream().filter(LivingEntity::m_6084_).toList();
    }

    static String id(Entity entity) {
        return ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString();
    }

    static ResourceLocation rl(String id) {
        return new ResourceLocation(id);
    }
}
