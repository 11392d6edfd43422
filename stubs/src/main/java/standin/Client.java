// Stand-in for the game client's window callbacks and frame: key and mouse input as GLFW hands it on (to the open
// screen; in game the left button attacks what the crosshair is on, the right one uses it or the held item), the HUD
// overlays drawn each frame, and the level's entities drawn.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;

public final class Client {
    /** The HUD overlays in registration order (RegisterGuiOverlaysEvent). */
    public static final Map<ResourceLocation, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();
    /** The entity renderers, made from their providers when first needed. */
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();
    /** Window pixels per GUI unit. */
    public static final int GUI_SCALE = 2;
    /** The keys held down. */
    private static final Set<Integer> HELD = new HashSet<>();

    private Client() {
    }

    /**
     * A key event (GLFW key code and action), as the game's keyboard handler takes it: with a screen open, a press or
     * repeat goes to the screen (with the Shift and Control modifiers held); else a press counts a click on the key's
     * mappings and holds them down until the release. Then InputEvent.Key is posted.
     */
    public static void key(int key, int action) {
        if (action == GLFW.GLFW_PRESS) HELD.add(key);
        if (action == GLFW.GLFW_RELEASE) HELD.remove(key);
        int modifiers = (Screen.m_96638_() ? GLFW.GLFW_MOD_SHIFT : 0) | (Screen.m_96637_() ? GLFW.GLFW_MOD_CONTROL : 0);
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen != null && action != GLFW.GLFW_RELEASE) {
            screen.m_7933_(key, 0, modifiers);
        } else {
            if (action == GLFW.GLFW_PRESS) KeyMapping.click(key);
            if (action != GLFW.GLFW_REPEAT) KeyMapping.set(key, action == GLFW.GLFW_PRESS);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, action, modifiers));
    }

    /** The window is resized (as a player drags its border): the open screen is laid out again at the new GUI size. */
    public static void resizeWindow(int width, int height) {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91268_().resize(width, height);
        if (minecraft.f_91080_ != null) minecraft.f_91080_.m_6575_(minecraft, minecraft.m_91268_().m_85445_(), minecraft.m_91268_().m_85446_());
    }

    /** Text typed on the keyboard: each character goes to the open screen, as GLFW's character callback hands it on. */
    public static void type(String text) {
        for (char character : text.toCharArray()) {
            Screen screen = Minecraft.m_91087_().f_91080_;
            if (screen != null) screen.m_5534_(character, 0);
        }
    }

    /** Whether the key is held down, as GLFW reports it to the game. */
    public static boolean isKeyDown(int key) {
        return HELD.contains(key);
    }

    /**
     * A mouse button event, as the game's mouse handler takes it: InputEvent.MouseButton.Pre is posted, then a press
     * goes to the open screen at the cursor's GUI-scaled place (and, held, drags as the cursor moves; a release goes to
     * the screen too); true if a listener cancelled the click.
     */
    public static boolean mouseButton(int button, int action) {
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, action, 0))) return true;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91080_ != null && action != GLFW.GLFW_REPEAT) minecraft.f_91067_.onButton(button, action == GLFW.GLFW_PRESS);
        if (action == GLFW.GLFW_PRESS && minecraft.f_91080_ != null) {
            minecraft.f_91080_.m_6375_(minecraft.f_91067_.m_91589_() / GUI_SCALE, minecraft.f_91067_.m_91594_() / GUI_SCALE, button);
        } else if (action == GLFW.GLFW_PRESS && button == GLFW.GLFW_MOUSE_BUTTON_LEFT && minecraft.f_91074_ != null && Loader.player != null) {
            startAttack(minecraft.f_91074_, Loader.player, minecraft.f_91077_);
        } else if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT && minecraft.f_91080_ == null && minecraft.f_91074_ != null && Loader.player != null) {
            if (action == GLFW.GLFW_PRESS) startUseItem(minecraft.f_91074_, Loader.player, minecraft.f_91077_);
            else if (action == GLFW.GLFW_RELEASE) releaseUsingItem(minecraft.f_91074_, Loader.player);
        }
        return false;
    }

    /**
     * The use key in game (pressed): for each hand, an entity the crosshair is on is interacted with (Forge's EntityInteract,
     * on the client and, as the integrated server gets the client's packet, on the server); a block the crosshair is on
     * has the held item used on it, on the client and then on the server; else the held item is used, on the client and
     * on the server, until a hand acts.
     */
    private static void startUseItem(LocalPlayer player, ServerPlayer serverPlayer, HitResult hit) {
        for (InteractionHand hand : InteractionHand.values()) {
            if (hit instanceof EntityHitResult entityHit) {
                if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, entityHit.m_82443_()))) return;
                Entity target = serverPlayer.m_9236_().m_6815_(entityHit.m_82443_().m_19879_());
                if (target != null && MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(serverPlayer, hand, target))) return;
            }
            ItemStack stack = player.m_21120_(hand);
            if (hit instanceof BlockHitResult blockHit && hit.m_6662_() == HitResult.Type.BLOCK) {
                InteractionResult onBlock = stack.m_41661_(new UseOnContext(player, hand, blockHit));
                serverPlayer.m_21120_(hand).m_41661_(new UseOnContext(serverPlayer, hand, blockHit));
                if (onBlock != InteractionResult.PASS) return;
            }
            if (stack.m_41619_()) continue;
            InteractionResult result = stack.m_41720_().m_7203_(player.m_9236_(), player, hand).m_19089_();
            serverPlayer.m_21120_(hand).m_41720_().m_7203_(serverPlayer.m_9236_(), serverPlayer, hand);
            if (result != InteractionResult.PASS) return;
        }
    }

    /** The use key let go: the client's player releases the item it uses, and the server's player with it. */
    private static void releaseUsingItem(LocalPlayer player, ServerPlayer serverPlayer) {
        player.m_21253_();
        serverPlayer.m_21253_();
    }

    /**
     * The attack key in game, on what the crosshair is on (Minecraft.f_91077_), with Forge's events on the client and, as
     * the integrated server gets the client's packet, on the server: an entity is attacked; a block is struck (a
     * creative player breaks it at once; the stand-in does not time a survival player's breaking); a click on air is
     * the client's alone.
     */
    private static void startAttack(LocalPlayer player, ServerPlayer serverPlayer, HitResult hit) {
        if (hit instanceof EntityHitResult entityHit) {
            player.m_5706_(entityHit.m_82443_());
            Entity target = serverPlayer.m_9236_().m_6815_(entityHit.m_82443_().m_19879_());
            if (target != null) serverPlayer.m_5706_(target);
        } else if (hit instanceof BlockHitResult blockHit && hit.m_6662_() == HitResult.Type.BLOCK) {
            BlockPos pos = blockHit.m_82425_();
            if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, blockHit.m_82434_(), PlayerInteractEvent.LeftClickBlock.Action.START))) return;
            if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(serverPlayer, pos, blockHit.m_82434_(), PlayerInteractEvent.LeftClickBlock.Action.START))) return;
            if (serverPlayer.m_7500_()) serverPlayer.m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        } else {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(player));
        }
    }

    /**
     * The level's part of a frame: the stages after the sky and after the entities (Forge's RenderLevelStageEvent, posed
     * from the camera), and between them each entity of the client's level drawn by its type's renderer, placed from the
     * camera as the game places it, a living one followed by RenderLivingEvent.Post (the client's own player is drawn,
     * the stand-in's players having no renderer of their own, only outside first person). Everything goes into the
     * frame's buffers. Returns the vertices drawn, through the pose (so relative to the camera), by render type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Map<RenderType, List<Vector3f>> renderLevel(float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.partialTick = partialTick;
        Camera camera = minecraft.f_91063_.m_109153_();
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, new PoseStack(), partialTick, camera));
        for (Entity entity : minecraft.f_91073_.allEntities()) {
            boolean self = minecraft.f_91074_ != null && entity.m_19879_() == minecraft.f_91074_.m_19879_();
            EntityRenderer renderer = entity.m_6095_() == null || EntityRenderers.provider(entity.m_6095_()) == null ? null
                    : RENDERERS.computeIfAbsent(entity.m_6095_(), type -> EntityRenderers.provider(type).create(new EntityRendererProvider.Context()));
            boolean drawn = renderer != null || entity instanceof Player && !(self && minecraft.f_91066_.m_92176_().m_90612_());
            if (!drawn) continue;
            PoseStack pose = new PoseStack();
            Vec3 at = entity.m_20318_(partialTick).m_82546_(camera.m_90583_());
            pose.m_85837_(at.f_82479_, at.f_82480_, at.f_82481_);
            if (renderer != null) renderer.m_7392_(entity, entity.m_146908_(), partialTick, pose, buffers, 15728880);
            if (entity instanceof LivingEntity living) MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(living, pose, buffers, partialTick));
        }
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, new PoseStack(), partialTick, camera));
        Map<RenderType, List<Vector3f>> drawn = new LinkedHashMap<>();
        buffers.vertices().forEach((type, vertices) -> drawn.put(type, vertices.stream().map(v -> new Vector3f(v[0], v[1], v[2])).toList()));
        buffers.m_109911_();
        return drawn;
    }

    /** One frame: each registered overlay draws on the GUI-scaled screen, then the open screen with the cursor's place. Returns what was drawn. */
    public static GuiGraphics render(float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        Window window = minecraft.m_91268_();
        GuiGraphics graphics = new GuiGraphics();
        ForgeGui gui = new ForgeGui();
        OVERLAYS.values().forEach(overlay -> overlay.render(gui, graphics, partialTick, window.m_85445_(), window.m_85446_()));
        if (minecraft.f_91080_ != null) {
            minecraft.f_91080_.m_88315_(graphics, (int) (minecraft.f_91067_.m_91589_() / GUI_SCALE), (int) (minecraft.f_91067_.m_91594_() / GUI_SCALE), partialTick);
        }
        return graphics;
    }

    /** The mouse wheel turns over the open screen (positive: up): ScreenEvent.MouseScrolled.Pre, then the screen unless cancelled. */
    public static void scroll(double delta) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91080_ == null || MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Pre(minecraft.f_91080_, delta))) return;
        minecraft.f_91080_.m_6050_(minecraft.f_91067_.m_91589_() / GUI_SCALE, minecraft.f_91067_.m_91594_() / GUI_SCALE, delta);
    }

    /** The tooltip the client shows for a hovered stack: its name, then what ItemTooltipEvent's listeners make of the lines. */
    public static List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        lines.add(stack.m_41786_());
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, Minecraft.m_91087_().f_91074_, lines));
        return lines;
    }
}
