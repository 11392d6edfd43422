/*
 * Turns quest-description markup such as {fte_jei:<item id> ...} into inline image components that
 * render a JEI recipe list, and writes settings back into that markup. createMarkup emits
 * space-separated key:value properties, and decodeMarkup reads a raw description line back into
 * settings. parseComponent is the registered text parser: it builds an ImageComponent and records
 * its settings in a weak map keyed by that component. draw, handleClick, updateDisplaySize,
 * getData and openEditor all look the component up in that map, so they act only on components
 * made by parseComponent. Overlays produced while drawing are queued per ViewQuestPanel;
 * drawDeferredOverlays runs a panel's queue later, and beginOverlayFrame discards it without
 * running it.
 */
package com.calvinix.client.jei;

import com.calvinix.client.common.ItemStackTextCodec;
import com.calvinix.client.jei.common.JeiDisplaySettings;
import com.calvinix.client.jei.common.JeiDisplaySettingsConfig;
import com.calvinix.client.jei.render.JeiRecipeListRenderer;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.ItemStackConfig;
import dev.ftb.mods.ftblibrary.config.ui.EditConfigScreen;
import dev.ftb.mods.ftblibrary.config.ui.SelectItemStackScreen;
import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.icon.ItemIcon;
import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.util.client.ClientTextComponentUtils;
import dev.ftb.mods.ftblibrary.util.client.ImageComponent;
import dev.ftb.mods.ftbquests.client.gui.quests.ViewQuestPanel;
import dev.ftb.mods.ftbquests.quest.Quest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class JEIQuestDescription {
    /**
     * Holds the item registry id, and is the key whose presence marks an element as JEI in both
     * decodeMarkup and parseComponent.
     */
    private static final String PROPERTY = "fte_jei";
    private static final String TYPE_PROPERTY = "fte_jei_type";
    private static final String MODE_PROPERTY = "fte_jei_mode";
    private static final String COMPACT_PROPERTY = "fte_jei_compact";
    private static final String PAGE_PROPERTY = "fte_jei_page";
    private static final String RECIPE_PROPERTY = "fte_jei_recipe";
    /**
     * Holds the ItemStackTextCodec encoding of the full stack; when it is absent or decodes to
     * nothing, both readers fall back to building a stack from the plain item id.
     */
    private static final String STACK_PROPERTY = "fte_jei_stack";
    /**
     * Weak keys let a component and its data be collected once nothing else references the
     * component; the synchronized wrapper covers single calls only.
     */
    private static final Map<ImageComponent, DescriptionData> COMPONENTS = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Panels are compared by reference, so each panel instance gets its own overlay queue whatever
     * its equals does.
     */
    private static final Map<ViewQuestPanel, List<Runnable>> DEFERRED_OVERLAYS
            = Collections.synchronizedMap(new IdentityHashMap<>());

    public static void registerParser(FMLClientSetupEvent event) {
        // The parser is added through enqueueWork rather than directly inside the event handler.
        event.enqueueWork(() -> ClientTextComponentUtils.addCustomParser(JEIQuestDescription::parseComponent));
    }

    /**
     * The overloads chain down to createMarkup(JeiDisplaySettings) and fill in defaults: RECIPES
     * mode, no recipe type, page 0, no pinned recipe and not compact.
     */
    public static String createMarkup(ItemStack stack) {
        return createMarkup(stack, JeiRecipeListRenderer.DisplayMode.RECIPES, null);
    }

    public static String createMarkup(ItemStack stack, String defaultRecipeType) {
        return createMarkup(stack, JeiRecipeListRenderer.DisplayMode.RECIPES, defaultRecipeType);
    }

    public static String createMarkup(ItemStack stack, JeiRecipeListRenderer.DisplayMode displayMode, String defaultRecipeType) {
        return createMarkup(stack, displayMode, defaultRecipeType, false);
    }

    public static String createMarkup(ItemStack stack, JeiRecipeListRenderer.DisplayMode displayMode, String defaultRecipeType, boolean compactMode) {
        return createMarkup(stack, displayMode, defaultRecipeType, 0, compactMode);
    }

    public static String createMarkup(ItemStack stack, JeiRecipeListRenderer.DisplayMode displayMode, String defaultRecipeType, int defaultRecipePage, boolean compactMode) {
        return createMarkup(stack, displayMode, defaultRecipeType, defaultRecipePage, null, compactMode);
    }

    public static String createMarkup(ItemStack stack, JeiRecipeListRenderer.DisplayMode displayMode, String defaultRecipeType, int defaultRecipePage, Integer pinnedRecipeIndex, boolean compactMode) {
        return createMarkup(new JeiDisplaySettings(stack, displayMode, defaultRecipeType, defaultRecipePage, pinnedRecipeIndex, compactMode));
    }

    public static String createMarkup(JeiDisplaySettings settings) {
        // With no registry id there is nothing to put in the fte_jei property, so an empty string
        // is returned instead of markup.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(settings.item().m_41720_());
        if (id == null) {
            return "";
        }
        // Default values write no property: RECIPES mode, page 0 or below, a null pinned index or
        // type, and non-compact. For example, page 2 with pinned recipe 1 in RECIPES mode gives
        // {fte_jei:<id> fte_jei_stack:<encoded> fte_jei_page:2 fte_jei_recipe:1}.
        String mode = settings.displayMode() == JeiRecipeListRenderer.DisplayMode.RECIPES ? "" : " " + MODE_PROPERTY + ":" + settings.displayMode().id();
        String compact = settings.compactMode() ? " " + COMPACT_PROPERTY + ":true" : "";
        String page = settings.defaultRecipePage() <= 0 ? "" : " " + PAGE_PROPERTY + ":" + settings.defaultRecipePage();
        String recipe = settings.pinnedRecipeIndex() == null ? "" : " " + RECIPE_PROPERTY + ":" + settings.pinnedRecipeIndex();
        String typeSuffix = settings.recipeTypeId() == null ? "" : " " + TYPE_PROPERTY + ":" + settings.recipeTypeId();
        String stackSuffix = " " + STACK_PROPERTY + ":" + ItemStackTextCodec.encode(settings.item());
        return "{" + PROPERTY + ":" + id + stackSuffix + mode + typeSuffix + page + recipe + compact + "}";
    }

    public static Optional<DescriptionData> decodeMarkup(String text) {
        // Only text that both starts with "{" and ends with "}" is read; anything else yields
        // empty.
        if (!text.startsWith("{") || !text.endsWith("}")) {
            return Optional.empty();
        }

        String properties = text.substring(1, text.length() - 1);
        String prefix = PROPERTY + ":";
        String itemId = null;
        String encodedStack = null;
        String recipeTypeId = null;
        JeiRecipeListRenderer.DisplayMode displayMode = JeiRecipeListRenderer.DisplayMode.RECIPES;
        boolean compactMode = false;
        int defaultRecipePage = 0;
        Integer pinnedRecipeIndex = null;
        // Parts are split on single spaces, so a value containing a space would be broken up.
        // Unknown parts are ignored, and a key that repeats keeps its last value.
        for (String part : properties.split(" ")) {
            // "fte_jei:" cannot match the other keys, because each of them continues with an
            // underscore after fte_jei.
            if (part.startsWith(prefix)) {
                itemId = part.substring(prefix.length());
            } else if (part.startsWith(STACK_PROPERTY + ":")) {
                encodedStack = part.substring(STACK_PROPERTY.length() + 1);
            } else if (part.startsWith(TYPE_PROPERTY + ":")) {
                recipeTypeId = part.substring(TYPE_PROPERTY.length() + 1);
            } else if (part.startsWith(MODE_PROPERTY + ":")) {
                displayMode = JeiRecipeListRenderer.DisplayMode.fromId(part.substring(MODE_PROPERTY.length() + 1));
            } else if (part.startsWith(COMPACT_PROPERTY + ":")) {
                compactMode = Boolean.parseBoolean(part.substring(COMPACT_PROPERTY.length() + 1));
            } else if (part.startsWith(PAGE_PROPERTY + ":")) {
                try {
                    // A negative page clamps to 0 and unparsable text resets it to 0; for example,
                    // fte_jei_page:-3 and fte_jei_page:x both give 0.
                    defaultRecipePage = Math.max(0, Integer.parseInt(part.substring(PAGE_PROPERTY.length() + 1)));
                } catch (NumberFormatException ignored) {
                    defaultRecipePage = 0;
                }
            } else if (part.startsWith(RECIPE_PROPERTY + ":")) {
                try {
                    // Malformed text clears the pinned index back to null, even if an earlier part
                    // had set it.
                    pinnedRecipeIndex = Math.max(0, Integer.parseInt(part.substring(RECIPE_PROPERTY.length() + 1)));
                } catch (NumberFormatException ignored) {
                    pinnedRecipeIndex = null;
                }
            }
        }
        if (itemId == null) {
            return Optional.empty();
        }
        // The fully encoded stack is preferred; only when decoding yields nothing is a stack built
        // from the bare id.
        Optional<ItemStack> stack = ItemStackTextCodec.decode(encodedStack);
        if (stack.isEmpty()) {
            stack = ItemStackTextCodec.fromItemId(itemId);
        }
        if (stack.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(new DescriptionData(new JeiDisplaySettings(stack.get(), displayMode, recipeTypeId, defaultRecipePage, pinnedRecipeIndex, compactMode)));
    }

    /**
     * Takes the widest JEI element among the raw description lines plus 6, or 0 when there is
     * none. For example, elements with maximum widths 200 and 250 give 256.
     */
    public static int getRequiredQuestWidth(Quest quest) {
        int requiredWidth = 0;
        for (String line : quest.getRawDescription()) {
            Optional<DescriptionData> data = decodeMarkup(line);
            if (data.isPresent()) {
                requiredWidth = Math.max(requiredWidth, JeiRecipeListRenderer.getMaximumDisplayWidth(data.get().stack(), data.get().displayMode(), data.get().compactMode()) + 6);
            }
        }
        return requiredWidth;
    }

    public static Optional<DescriptionData> getData(ImageComponent component) {
        return Optional.ofNullable(COMPONENTS.get(component));
    }

    public static boolean draw(ImageComponent component, GuiGraphics graphics, int x, int y, int width, int height, int mouseX, int mouseY, ViewQuestPanel viewQuestPanel) {
        DescriptionData data = COMPONENTS.get(component);
        // Returns false without drawing when the component has no recorded data.
        if (data == null) {
            return false;
        }
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x, y, 0F);
        // The renderer gets mouse coordinates relative to x,y. The overlay callback does not draw
        // at once: it queues a runnable that captures graphics, x, y and the local mouse position,
        // and reapplies the same offset when drawDeferredOverlays runs it.
        JeiRecipeListRenderer.draw(graphics, width, height, mouseX - x, mouseY - y, data.stack(), data.displayMode(), data.defaultRecipeType(), component, data.defaultRecipeIndex(), data.compactMode(), (drawable, overlayGraphics, localMouseX, localMouseY) -> queueOverlay(viewQuestPanel, () -> {
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(x, y, 0F);
            drawable.drawOverlays(graphics, localMouseX, localMouseY);
            graphics.m_280168_().m_85849_();
        }));
        graphics.m_280168_().m_85849_();
        return true;
    }

    public static void beginOverlayFrame(ViewQuestPanel viewQuestPanel) {
        // Drops this panel's queue without running it.
        DEFERRED_OVERLAYS.remove(viewQuestPanel);
    }

    public static void drawDeferredOverlays(ViewQuestPanel viewQuestPanel) {
        // Removing the list instead of reading it means each queued overlay runs at most once.
        List<Runnable> overlays = DEFERRED_OVERLAYS.remove(viewQuestPanel);
        if (overlays != null) {
            overlays.forEach(Runnable::run);
        }
    }

    private static void queueOverlay(ViewQuestPanel viewQuestPanel, Runnable overlay) {
        // With a null panel the overlay is dropped instead of queued.
        if (viewQuestPanel != null) {
            DEFERRED_OVERLAYS.computeIfAbsent(viewQuestPanel, key -> new ArrayList<>()).add(overlay);
        }
    }

    public static boolean handleClick(ImageComponent component, int width, int mouseX, int mouseY, int x, int y) {
        DescriptionData data = COMPONENTS.get(component);
        // Mouse coordinates are made relative to the component's position before the click is
        // tested.
        return data != null && JeiRecipeListRenderer.handleCategoryClick(data.stack(), data.displayMode(), data.defaultRecipeType(), component, data.defaultRecipeIndex(), data.compactMode(), width, mouseX - x, mouseY - y);
    }

    public static boolean updateDisplaySize(ImageComponent component) {
        DescriptionData data = COMPONENTS.get(component);
        if (data == null) {
            return false;
        }
        // This size is looked up with the component itself, so it can differ from the one set in
        // parseComponent. The method returns true only when the width or height actually changes.
        JeiRecipeListRenderer.DisplaySize size = JeiRecipeListRenderer.getSelectedDisplaySize(data.stack(), data.displayMode(), data.defaultRecipeType(), component, data.defaultRecipeIndex(), data.compactMode());
        if (component.width == size.width() && component.height == size.height()) {
            return false;
        }
        component.width = size.width();
        component.height = size.height();
        return true;
    }

    public static void openItemPicker(Panel parent, ItemStack initial, Consumer<ItemStack> callback) {
        ItemStackConfig config = new ItemStackConfig(false, false);
        config.setValue(initial);
        new SelectItemStackScreen(config, accepted -> {
            if (accepted && !config.getValue().m_41619_()) {
                callback.accept(config.getValue());
            }
            // The parent GUI is reopened whether or not a stack was accepted.
            parent.getGui().run();
        }).openGui();
    }

    public static void openEditMenu(Panel parent, DescriptionData data, Consumer<ItemStack> saveItem, Consumer<DescriptionData> saveDisplaySettings) {
        List<ContextMenuItem> options = new ArrayList<>();
        // The menu has two entries: pick a new item (saved through saveItem) or edit the display
        // settings (saved through saveDisplaySettings).
        options.add(new ContextMenuItem(Component.m_237115_("fte.jei.recipe_item"), ItemIcon.getItemIcon(data.stack()), button -> openItemPicker(parent, data.stack(), saveItem)));
        options.add(new ContextMenuItem(Component.m_237115_("fte.jei.display_settings"), Icons.SETTINGS, button -> openDisplaySettings(parent, data, saveDisplaySettings)));
        parent.getGui().openContextMenu(options);
    }

    public static void openEditor(Panel parent, ImageComponent component, Consumer<String> saveMarkup) {
        // Picking a new item keeps the display mode and compact flag but resets the recipe type,
        // sets the page to 0 and drops the pinned index. Saving settings writes every field.
        getData(component).ifPresent(data -> openEditMenu(
                parent,
                data,
                stack -> saveMarkup.accept(createMarkup(stack, data.displayMode(), null, 0, data.compactMode())),
                settings -> saveMarkup.accept(createMarkup(settings.settings()))
        ));
    }

    private static void openDisplaySettings(Panel parent, DescriptionData data, Consumer<DescriptionData> saveDisplaySettings) {
        // The one-element array lets the accept lambda reach the draft, which can only be created
        // after the group exists because addSettings needs the group.
        JeiDisplaySettingsConfig.Draft[] settingsDraft = new JeiDisplaySettingsConfig.Draft[1];
        ConfigGroup group = new ConfigGroup("fte.jei.display_settings", accepted -> {
            if (accepted) {
                saveDisplaySettings.accept(new DescriptionData(settingsDraft[0].build()));
            }
            // Widgets are refreshed whether the screen was accepted or cancelled.
            parent.refreshWidgets();
        });
        settingsDraft[0] = JeiDisplaySettingsConfig.addSettings(group, data.settings());

        new EditConfigScreen(group) {
            @Override
            public Component getTitle() {
                return Component.m_237115_("fte.jei.display_settings");
            }
        }.setAutoclose(true).openGui();
    }

    /**
     * Returns null when the fte_jei key is absent, and placeholder text when neither the stack
     * property nor the item id gives a stack.
     */
    public static Component parseComponent(String text, Map<String, String> properties) {
        String encodedStack = properties.get(PROPERTY);
        if (encodedStack == null) {
            return null;
        }
        Optional<ItemStack> decodedStack = ItemStackTextCodec.decode(properties.get(STACK_PROPERTY));
        if (decodedStack.isEmpty()) {
            decodedStack = ItemStackTextCodec.fromItemId(encodedStack);
        }
        if (decodedStack.isEmpty()) {
            return Component.m_237113_("[Invalid JEI item]");
        }

        // A missing mode passes null to fromId. A missing compact flag parses as false, and a
        // missing page falls back to "0".
        JeiRecipeListRenderer.DisplayMode displayMode = JeiRecipeListRenderer.DisplayMode.fromId(properties.get(MODE_PROPERTY));
        boolean compactMode = Boolean.parseBoolean(properties.get(COMPACT_PROPERTY));
        int defaultRecipePage;
        try {
            defaultRecipePage = Math.max(0, Integer.parseInt(properties.getOrDefault(PAGE_PROPERTY, "0")));
        } catch (NumberFormatException ignored) {
            defaultRecipePage = 0;
        }
        Integer pinnedRecipeIndex;
        try {
            // A pinned index is set only when the key is present; negatives clamp to 0 and
            // malformed text gives null.
            pinnedRecipeIndex = properties.containsKey(RECIPE_PROPERTY) ? Math.max(0, Integer.parseInt(properties.get(RECIPE_PROPERTY))) : null;
        } catch (NumberFormatException ignored) {
            pinnedRecipeIndex = null;
        }

        var data = new DescriptionData(new JeiDisplaySettings(decodedStack.get(), displayMode, properties.get(TYPE_PROPERTY), defaultRecipePage, pinnedRecipeIndex, compactMode));
        // This is only the starting size; updateDisplaySize may replace it later.
        JeiRecipeListRenderer.DisplaySize size = JeiRecipeListRenderer.getDisplaySize(data.stack(), data.displayMode(), data.defaultRecipeType(), data.defaultRecipeIndex(), data.compactMode());
        var component = new ImageComponent();
        // The image itself is empty; the visible content comes from draw.
        component.image = Color4I.empty();
        component.width = size.width();
        component.height = size.height();
        // Registering the component here is what lets getData, draw, handleClick and
        // updateDisplaySize recognise it.
        COMPONENTS.put(component, data);
        return Component.m_237119_().m_7220_(MutableComponent.m_237204_(component));
    }

    /**
     * Wraps the settings record, and its accessors forward to it. defaultRecipeIndex returns the
     * settings' resolved index, not the raw pinned index.
     */
    public record DescriptionData(JeiDisplaySettings settings) {
        public ItemStack stack() {
            return settings.item();
        }

        public String defaultRecipeType() {
            return settings.recipeTypeId();
        }

        public JeiRecipeListRenderer.DisplayMode displayMode() {
            return settings.displayMode();
        }

        public int defaultRecipePage() {
            return settings.defaultRecipePage();
        }

        public Integer pinnedRecipeIndex() {
            return settings.pinnedRecipeIndex();
        }

        public boolean compactMode() {
            return settings.compactMode();
        }

        public int defaultRecipeIndex() {
            return settings.resolvedRecipeIndex();
        }
    }
}
