/*
 * Puts a paged mUtil module list into quest descriptions as the markup
 * "{fte_mutil_paged_module_list:<stacks>|<group>}". The stacks are encoded by
 * ItemStackListTextCodec, and the group name is unpadded URL-safe Base64. parseComponent turns the
 * property into an ImageComponent placeholder sized like MutilPagedModuleListRuntime. It stores
 * that runtime and the decoded data in a weak map keyed by the component. draw, handleClick,
 * addMouseOverText and openEditor look the component up in that map and do nothing for unknown
 * components. The list editor edits a copy and hands fresh markup to the caller only on accept.
 */
package com.calvinix.client.mutil.modulelist;

import com.calvinix.client.common.ItemStackListTextCodec;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.ItemStackConfig;
import dev.ftb.mods.ftblibrary.config.ui.EditConfigScreen;
import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftblibrary.util.TooltipList;
import dev.ftb.mods.ftblibrary.util.client.ImageComponent;
import dev.ftb.mods.ftbquests.quest.Quest;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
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

/**
 * Holographic paged list of mUtil modules in quest descriptions.
 */
public final class MutilPagedModuleListDescription {
    private static final String PROPERTY = "fte_mutil_paged_module_list";
    /**
     * Weak keys let an entry go once its component is no longer referenced elsewhere; the
     * synchronized wrapper guards each map call.
     */
    private static final Map<ImageComponent, DescriptionData> COMPONENTS =
            Collections.synchronizedMap(new WeakHashMap<>());

    private MutilPagedModuleListDescription() {
    }

    public static String createMarkup(List<ItemStack> stacks) {
        return createMarkup(stacks, "");
    }

    public static String createMarkup(List<ItemStack> stacks, String outputGroupName) {
        String encoded = ItemStackListTextCodec.encode(stacks);
        // When the codec yields an empty string, no markup is produced at all, and the editor then
        // saves nothing.
        if (encoded.isEmpty()) {
            return "";
        }
        String groupName = encodeGroupName(outputGroupName);
        // For example, stacks encoded as "X" with group "ab" give
        // "{fte_mutil_paged_module_list:X|YWI}". A blank group leaves nothing after the bar.
        return "{" + PROPERTY + ":" + encoded + "|" + groupName + "}";
    }

    private static Optional<List<ItemStack>> decodeMarkup(String rawText) {
        String prefix = "{" + PROPERTY + ":";
        // The line must be exactly one markup block from start to end; this is used only for the
        // width check.
        if (!rawText.startsWith(prefix) || !rawText.endsWith("}")) {
            return Optional.empty();
        }
        return decodePayload(rawText.substring(prefix.length(), rawText.length() - 1)).map(Payload::stacks);
    }

    public static Component parseComponent(Map<String, String> properties) {
        String encoded = properties.get(PROPERTY);
        if (encoded == null) {
            // Null means the property is absent, as opposed to present but invalid.
            return null;
        }

        Optional<Payload> payload = decodePayload(encoded);
        if (payload.isEmpty()) {
            // An undecodable payload still renders, as literal placeholder text instead of a list.
            return Component.m_237113_("[Invalid MUtil module item list]");
        }

        // The copy drops null and empty stacks, and both the runtime and the stored data use this
        // filtered list.
        List<ItemStack> stacks = copyStacks(payload.get().stacks());
        ImageComponent component = new ImageComponent();
        // The image is empty, so the component only reserves WIDTH×HEIGHT of space; the visible
        // content comes from draw.
        component.image = Color4I.empty();
        component.width = MutilPagedModuleListRuntime.WIDTH;
        component.height = MutilPagedModuleListRuntime.HEIGHT;

        // Each parsed component gets its own runtime, and its animation starts right away.
        MutilPagedModuleListRuntime runtime =
                new MutilPagedModuleListRuntime(stacks, payload.get().groupName());
        runtime.showAnimation();
        COMPONENTS.put(component, new DescriptionData(stacks, payload.get().groupName(), runtime));
        return Component.m_237119_().m_7220_(MutableComponent.m_237204_(component));
    }

    public static boolean matches(ImageComponent component) {
        return COMPONENTS.containsKey(component);
    }

    public static int getRequiredQuestWidth(Quest quest) {
        // Any raw line that is exactly the markup requires 120 + 6 = 126; otherwise 0 means no
        // extra width.
        return quest.getRawDescription().stream().anyMatch(line -> decodeMarkup(line).isPresent())
                ? MutilPagedModuleListRuntime.WIDTH + 6
                : 0;
    }

    public static boolean draw(ImageComponent component, GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
        DescriptionData data = COMPONENTS.get(component);
        if (data == null) {
            return false;
        }

        // The pose is pushed and translated to x, y before the runtime draws, and popped
        // afterwards so the translation doesn't leak into later drawing.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x, y, 0.0F);
        data.runtime().draw(graphics, x, y, mouseX, mouseY, 1.0F, 0);
        graphics.m_280168_().m_85849_();
        return true;
    }

    public static boolean handleClick(ImageComponent component, int mouseX, int mouseY, int x, int y) {
        DescriptionData data = COMPONENTS.get(component);
        // The click is always passed on as a left button press.
        return data != null && data.runtime().mousePressed(mouseX, mouseY, MouseButton.LEFT, x, y);
    }

    public static boolean addMouseOverText(ImageComponent component, TooltipList list) {
        DescriptionData data = COMPONENTS.get(component);
        if (data == null) {
            return false;
        }

        List<Component> lines = data.runtime().getTooltipLines();
        // When the runtime has no tooltip, false is returned and the list is left untouched.
        if (lines == null) {
            return false;
        }

        lines.forEach(list::add);
        return true;
    }

    public static void openEditor(Panel parent, ImageComponent component, Consumer<String> saveMarkup) {
        DescriptionData data = COMPONENTS.get(component);
        if (data != null) {
            // The editor starts from the stored, filtered stacks and group name; unknown
            // components open nothing.
            openListEditor(parent, data.stacks(), data.groupName(), saveMarkup);
        }
    }

    public static void openListEditor(Panel parent, List<ItemStack> initial, Consumer<String> saveMarkup) {
        openListEditor(parent, initial, "", saveMarkup);
    }

    public static void openListEditor(Panel parent, List<ItemStack> initial, String initialGroupName,
            Consumer<String> saveMarkup) {
        // Edits go to a copy of the stacks, so the cached ones don't change. The group name sits
        // in a one-element array so that the setter lambda can change it.
        List<ItemStack> draft = copyStacks(initial);
        String[] draftGroupName = { initialGroupName == null ? "" : initialGroupName };
        ConfigGroup group = new ConfigGroup("fte.mutil.paged_module_list", accepted -> {
            if (accepted) {
                String markup = createMarkup(draft, draftGroupName[0]);
                // Empty markup is never saved, but the parent's widgets are refreshed on accept
                // and on cancel.
                if (!markup.isEmpty()) {
                    saveMarkup.accept(markup);
                }
            }
            parent.refreshWidgets();
        });
        // draft is both the list handed to the config and the list the accept callback encodes.
        group.addList("items", draft, new ItemStackConfig(false, false), ItemStack.f_41583_)
                .setNameKey("fte.mutil.paged_module_list.items");
        // The setter writes into the array that the accept callback reads.
        group.addString("group_name", draftGroupName[0], value -> draftGroupName[0] = value, "")
                .setNameKey("fte.mutil.paged_module_list.group_name");
        new EditConfigScreen(group) {
            public Component getTitle() {
                return Component.m_237115_("fte.mutil.paged_module_list.description");
            }
        }.setAutoclose(true).openGui();
    }

    private static List<ItemStack> copyStacks(List<ItemStack> stacks) {
        List<ItemStack> copies = new ArrayList<>();
        for (ItemStack stack : stacks) {
            if (stack != null && !stack.m_41619_()) {
                copies.add(stack.m_41777_());
            }
        }
        return copies;
    }

    private static Optional<Payload> decodePayload(String encoded) {
        // The limit of -1 keeps trailing empty parts: "X|" gives ["X", ""], while plain "X" gives
        // a single part and so an empty group name. Parts after the second are ignored.
        String[] parts = encoded.split("\\|", -1);
        Optional<List<ItemStack>> stacks = ItemStackListTextCodec.decode(parts[0]);
        // Only a codec failure on the stack part makes the whole payload invalid.
        if (stacks.isEmpty()) {
            return Optional.empty();
        }
        String groupName = parts.length > 1 ? decodeGroupName(parts[1]) : "";
        return Optional.of(new Payload(stacks.get(), groupName));
    }

    private static String encodeGroupName(String groupName) {
        if (groupName == null || groupName.isBlank()) {
            return "";
        }
        // The name is trimmed before encoding and again after decoding, so surrounding whitespace
        // never survives a round trip.
        return Base64.getUrlEncoder().withoutPadding()
                .encodeToString(groupName.trim().getBytes(StandardCharsets.UTF_8));
    }

    private static String decodeGroupName(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.getUrlDecoder().decode(encoded), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException ignored) {
            return "";
        }
    }

    private record DescriptionData(List<ItemStack> stacks, String groupName,
            MutilPagedModuleListRuntime runtime) {
    }

    private record Payload(List<ItemStack> stacks, String groupName) {
    }
}
