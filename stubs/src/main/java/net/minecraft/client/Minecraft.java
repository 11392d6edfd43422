// Stand-in for Minecraft's Minecraft: the client with its player, level, screen, mouse, keyboard, font, toasts and
// window; its game renderer (camera), options, crosshair target, particle engine and connection; its frame's buffers
// and partial tick, and its search trees.
package net.minecraft.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.searchtree.SearchRegistry;
import net.minecraft.client.searchtree.SearchTree;
import net.minecraft.world.phys.HitResult;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** DEFAULT_FONT */
    public static final net.minecraft.resources.ResourceLocation f_91055_ = new net.minecraft.resources.ResourceLocation("minecraft", "default");

    /** player: set while the client is on a server (the loader's join and leave). */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** screen: the open screen, or null in game. */
    public Screen f_91080_;
    /** mouseHandler */
    public final MouseHandler f_91067_ = new MouseHandler();
    /** font */
    public final Font f_91062_ = new Font();
    private final Window window = new Window(854, 480);
    /** gameRenderer */
    public final GameRenderer f_91063_ = new GameRenderer();
    /** options */
    public final Options f_91066_ = new Options();
    /** hitResult: what the crosshair is on (null or a miss for nothing). */
    public HitResult f_91077_;
    /** particleEngine */
    public final ParticleEngine f_91061_ = new ParticleEngine();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final Map<SearchRegistry.Key<?>, SearchTree<?>> searchTrees = new HashMap<>();
    /** Stand-in: how far the frame being drawn is between two ticks. */
    public float partialTick;
    /** keyboardHandler */
    public final KeyboardHandler f_91068_ = new KeyboardHandler();
    private final ToastComponent toasts = new ToastComponent();

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** setScreen: the old screen is removed; a screen is shown at the GUI-scaled window size and frees the mouse; none gives the mouse back to the game. */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen == null) {
            f_91067_.m_91601_();
            return;
        }
        f_91067_.m_91602_();
        screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /** getWindow */
    public Window m_91268_() {
        return window;
    }

    private final ClientPacketListener connection = new ClientPacketListener();

    /** getConnection: present while the player is on a server. */
    public ClientPacketListener m_91403_() {
        return f_91074_ != null ? connection : null;
    }

    /** getToasts */
    public ToastComponent m_91300_() {
        return toasts;
    }

    /** renderBuffers */
    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    /** Forge's getPartialTick (by its mapped name, as the parts call it) */
    public float getPartialTick() {
        return partialTick;
    }

    /** populateSearchTree: the key's tree is rebuilt over the values. */
    public <T> void m_231374_(SearchRegistry.Key<T> key, List<T> values) {
        searchTrees.put(key, key.tree(values));
    }

    /** getSearchTree */
    @SuppressWarnings("unchecked")
    public <T> SearchTree<T> m_231372_(SearchRegistry.Key<T> key) {
        return (SearchTree<T>) searchTrees.getOrDefault(key, (SearchTree<T>) query -> List.of());
    }
}
