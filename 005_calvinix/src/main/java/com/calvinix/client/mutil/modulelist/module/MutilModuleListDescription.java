/*
 * Lets quest descriptions embed a module-list view of an item through markup of the form
 * {property:encoded item}. parseComponent turns that property into a blank image component sized
 * to the runtime. It creates a runtime with its animation shown and records both in a weak,
 * synchronized map keyed by the component. draw, addMouseOverText and openEditor look the
 * component up in that map and do nothing for components it does not hold, returning false where
 * they return a value.
 */
package com.calvinix.client.mutil.modulelist.module;

import com.calvinix.client.common.ItemPickerOverlay;
import com.calvinix.client.common.ItemStackTextCodec;

import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.util.TooltipList;
import dev.ftb.mods.ftblibrary.util.client.ImageComponent;
import dev.ftb.mods.ftbquests.quest.Quest;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

@SuppressWarnings("null")
public final class MutilModuleListDescription {
    private static final String PROPERTY = "fte_mutil_module_list";
    /**
     * Weak keys let an entry go once its component is no longer referenced, and the wrapper
     * synchronizes each single map call.
     */
    private static final Map<ImageComponent, DescriptionData> COMPONENTS = Collections.synchronizedMap(new WeakHashMap<>());

    private MutilModuleListDescription() {}

    public static String createMarkup(ItemStack stack) {
        // A stack for which m_41619_ is true yields an empty string, so nothing is inserted.
        if (stack.m_41619_()) {
            return "";
        }
        return "{" + PROPERTY + ":" + ItemStackTextCodec.encode(stack) + "}";
    }

    private static Optional<ItemStack> decodeMarkup(String rawText) {
        String prefix = "{" + PROPERTY + ":";
        // Only a whole line of the form prefix...} counts, so any other text on the same line
        // makes the check fail.
        if (!rawText.startsWith(prefix) || !rawText.endsWith("}")) {
            return Optional.empty();
        }
        return ItemStackTextCodec.decode(rawText.substring(prefix.length(), rawText.length() - 1));
    }

    public static Component parseComponent(Map<String, String> properties) {
        String encodedStack = properties.get(PROPERTY);
        // A null return marks that these properties carry no item for this element.
        if (encodedStack == null) {
            return null;
        }

        Optional<ItemStack> stack = ItemStackTextCodec.decode(encodedStack);
        // An item that cannot be decoded still yields visible placeholder text instead of null.
        if (stack.isEmpty()) {
            return Component.m_237113_("[Invalid MUtil module item]");
        }

        ImageComponent component = new ImageComponent();
        component.image = Color4I.empty();
        component.width = MutilModuleListRuntime.WIDTH;
        component.height = MutilModuleListRuntime.HEIGHT;
        MutilModuleListRuntime runtime = new MutilModuleListRuntime(stack.get());
        runtime.showAnimation();
        // The m_41777_ result of the stack is stored, so the editor later opens on the item as
        // parsed.
        COMPONENTS.put(component, new DescriptionData(stack.get().m_41777_(), runtime));
        // The image component is wrapped as the content of an empty component so it can sit inside
        // description text.
        return Component.m_237119_().m_7220_(MutableComponent.m_237204_(component));
    }

    public static boolean matches(ImageComponent component) {
        return COMPONENTS.containsKey(component);
    }

    public static int getRequiredQuestWidth(Quest quest) {
        // Adds a margin of 6 to the runtime width, giving 126 when any description line is whole
        // markup and 0 otherwise.
        return quest.getRawDescription().stream().anyMatch(line -> decodeMarkup(line).isPresent()) ? MutilModuleListRuntime.WIDTH + 6 : 0;
    }

    public static boolean draw(ImageComponent component, GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
        DescriptionData data = COMPONENTS.get(component);
        if (data == null) {
            return false;
        }

        // The translation to x, y sits inside a push/pop pair, so it does not carry over to later
        // drawing.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x, y, 0.0F);
        data.runtime().draw(graphics, x, y, mouseX, mouseY, 1.0F, 0);
        graphics.m_280168_().m_85849_();
        return true;
    }

    public static boolean addMouseOverText(ImageComponent component, TooltipList list) {
        DescriptionData data = COMPONENTS.get(component);
        if (data == null) {
            return false;
        }

        List<Component> lines = data.runtime().getTooltipLines();
        // When the runtime gives no lines, false is returned and the tooltip list is left
        // unchanged.
        if (lines == null) {
            return false;
        }
        lines.forEach(list::add);
        return true;
    }

    public static void openEditor(Panel parent, ImageComponent component, Consumer<String> saveMarkup) {
        DescriptionData data = COMPONENTS.get(component);
        if (data == null) {
            return;
        }
        // The picker starts on the stored item. A pick for which m_41619_ is true saves no markup.
        ItemPickerOverlay.open(parent, data.stack(), selected -> {
            if (!selected.m_41619_()) {
                saveMarkup.accept(createMarkup(selected));
            }
        });
    }

    private record DescriptionData(ItemStack stack, MutilModuleListRuntime runtime) {}
}
