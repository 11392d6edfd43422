/*
 * A panel, hidden until open() is called, for sharing favorites in two ways: one item as a text
 * code, and a whole group as a JSON file picked through native dialogs. Item export encodes the
 * stack from stackSupplier, puts the bare code in the input box and copies format-dependent text
 * to the clipboard. For the clickable format it also tries the server bridge and falls back to a
 * local chat message. Item import decodes the input box into the group from groupSupplier. Every
 * action reports its outcome in statusText instead of throwing, and changes reach the owner
 * through dataChangedHandler, groupSelectionHandler and closeHandler.
 */
package com.telnevan.gui.favorite.widget.share;

import com.telnevan.gui.favorite.FavoriteToast;
import com.telnevan.gui.favorite.WeaponFavoriteManager;
import com.telnevan.gui.favorite.data.FavoriteGroup;
import com.telnevan.gui.favorite.share.FavoriteGroupJsonCodec;
import com.telnevan.gui.favorite.share.FavoriteShareCodec;
import com.telnevan.gui.favorite.share.FavoriteShareServerBridge;
import com.telnevan.gui.favorite.widget.common.INineSliceBorderGui;
import com.telnevan.gui.favorite.widget.common.ITextInputGui;

import java.io.IOException;
import java.nio.file.Path;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.FMLPaths;

import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiRect;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.GuiStringSmall;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.gui.GuiTextures;

public class IFavoriteShareGui extends GuiElement {

    private static final int GROUP_JSON_HEADER_Y_OFFSET = 15;
    /**
     * The group buttons and their hint are laid out upward from the panel's bottom edge, starting
     * this many pixels above it.
     */
    private static final int GROUP_JSON_ACTION_BOTTOM_MARGIN = 50;
    /**
     * Vertical gap between the bottom of the 10-pixel group buttons and the hint beneath them.
     */
    private static final int GROUP_JSON_ACTION_HINT_GAP = 3;

    private final WeaponFavoriteManager manager;

    /**
     * Read only when an export runs, so the code reflects whatever stack is current at that
     * moment.
     */
    private final Supplier<ItemStack> stackSupplier;

    /**
     * Read at each item import and group export to pick the target group.
     */
    private final Supplier<UUID> groupSupplier;

    /**
     * Receives the id of a freshly imported group so the owner can switch to it.
     */
    private final Consumer<UUID> groupSelectionHandler;

    /**
     * Run after any successful change to stored favorites.
     */
    private final Runnable dataChangedHandler;

    private final Runnable closeHandler;

    private final ITextInputGui codeInput;

    private final GuiStringSmall statusText;

    private final IFavoriteExportFormatButton formatButton;

    /**
     * Changed only through the format button's callback; the default matches that button's initial
     * selection.
     */
    private FavoriteExportFormat exportFormat = FavoriteExportFormat.TEXT_WITH_CODE;

    public IFavoriteShareGui(int x, int y, int width, int height, WeaponFavoriteManager manager,
            Supplier<ItemStack> stackSupplier, Supplier<UUID> groupSupplier,
            Consumer<UUID> groupSelectionHandler, Runnable dataChangedHandler, Runnable closeHandler) {
        super(x, y, width, height);
        this.manager = manager;
        this.stackSupplier = stackSupplier;
        this.groupSupplier = groupSupplier;
        this.groupSelectionHandler = groupSelectionHandler;
        this.dataChangedHandler = dataChangedHandler;
        this.closeHandler = closeHandler;

        GuiRect background = new GuiRect(0, 0, width, height, 0x000000);
        background.setOpacity(0.94f);
        this.addChild(background);
        // The nine-slice border reaches 7 pixels left, 6 up, 8 right and 4 down beyond the panel's
        // own rectangle.
        this.addChild(new INineSliceBorderGui(-7, -6, width + 15, height + 10,
                new ResourceLocation("telnevan", "textures/gui/workbench.png"), 0, 48, 20, 40, 20, 20, 30, 20));
        this.addChild(new GuiTexture(4, 4, 9, 9, 144, 32, GuiTextures.workbench).setColor(0xff9500));
        this.addChild(new GuiRect(15, 17, width - 30, 1, 0x808080));

        GuiString title = new GuiString(17, 4, I18n.m_118938_("gui.telnevan.favorite.share_title"));
        this.addChild(title);
        this.addChild(new GuiButton(width - 10, 2, 14, 10, "x", this::close));

        GuiStringSmall code = new GuiStringSmall(5, 22, I18n.m_118938_("gui.telnevan.favorite.share_code"));
        code.setColor(0x7f7f7f);
        this.addChild(code);
        // The change listener does nothing; the text is read only when importing.
        this.codeInput = new ITextInputGui(5, 31, width - 10, 14, 32768, value -> {
        });
        this.addChild(codeInput);
        this.addChild(new GuiButton(5, 51, 31, 10, I18n.m_118938_("gui.telnevan.favorite.share_export"),
                this::exportCode));
        // Import is right-aligned 5 pixels from the edge, and Paste sits 5 pixels to its left,
        // each as wide as its label. Example: width 200, import text 30 and paste text 25 give
        // importEnd 165 and Paste x 135.
        int importEnd = width - 5 - Minecraft.m_91087_().f_91062_
                .m_92895_(I18n.m_118938_("gui.telnevan.favorite.share_import"));
        this.addChild(new GuiButton(importEnd - 5
                - Minecraft.m_91087_().f_91062_.m_92895_(I18n.m_118938_("gui.telnevan.favorite.share_paste")),
                51, Minecraft.m_91087_().f_91062_.m_92895_(I18n.m_118938_("gui.telnevan.favorite.share_paste")), 10,
                I18n.m_118938_("gui.telnevan.favorite.share_paste"), this::pasteCode));
        this.addChild(new GuiButton(importEnd, 51,
                Minecraft.m_91087_().f_91062_.m_92895_(I18n.m_118938_("gui.telnevan.favorite.share_import")), 10,
                I18n.m_118938_("gui.telnevan.favorite.share_import"), this::importCode));

        String exportHintText = I18n.m_118938_("gui.telnevan.favorite.share_export_hint");
        GuiStringSmall exportHint = new GuiStringSmall(5, 64, exportHintText);
        exportHint.setColor(0x7f7f7f);
        this.addChild(exportHint);

        String importHintText = I18n.m_118938_("gui.telnevan.favorite.share_import_hint");
        // Small text is measured at half the font width, rounded up. Example: a 41-pixel string
        // gives (41 + 1) / 2 = 21, so the hint ends 5 pixels from the right.
        int importHintWidth = (Minecraft.m_91087_().f_91062_.m_92895_(importHintText) + 1) / 2;
        GuiStringSmall importHint = new GuiStringSmall(width - 5 - importHintWidth, 64, importHintText);
        importHint.setColor(0x7f7f7f);
        this.addChild(importHint);

        this.statusText = new GuiStringSmall(5, 68, "");
        statusText.setColor(0x7f7f7f);
        this.addChild(statusText);

        this.addChild(new GuiRect(15, 95, width - 30, 1, 0x808080));
        GuiStringSmall groupJsonTitle = new GuiStringSmall(5, 99,
                I18n.m_118938_("gui.telnevan.favorite.share_group_title"));
        groupJsonTitle.setColor(0x7f7f7f);
        this.addChild(groupJsonTitle);

        // Example: height 250 and a 9-pixel line give a hint height of 4, hint y 250 - 50 - 4 =
        // 196, and buttons at 196 - 3 - 10 = 183.
        int groupJsonHintHeight = Math.max(1, Minecraft.m_91087_().f_91062_.f_92714_ / 2);
        int groupJsonHintY = height - GROUP_JSON_ACTION_BOTTOM_MARGIN - groupJsonHintHeight;
        int groupJsonActionY = groupJsonHintY - GROUP_JSON_ACTION_HINT_GAP - 10;
        String groupExportText = I18n.m_118938_("gui.telnevan.favorite.share_group_export");
        this.addChild(new GuiButton(5, groupJsonActionY,
                Minecraft.m_91087_().f_91062_.m_92895_(groupExportText), 10, groupExportText,
                this::exportGroupJson));
        String groupImportText = I18n.m_118938_("gui.telnevan.favorite.share_group_import");
        int importJsonWidth = Minecraft.m_91087_().f_91062_.m_92895_(groupImportText);
        this.addChild(new GuiButton(width - 5 - importJsonWidth, groupJsonActionY, importJsonWidth, 10,
                groupImportText, this::importGroupJson));

        GuiStringSmall groupJsonHint = new GuiStringSmall(5, groupJsonHintY,
                I18n.m_118938_("gui.telnevan.favorite.share_group_hint"));
        groupJsonHint.setColor(0x7f7f7f);
        this.addChild(groupJsonHint);

        this.setVisible(false);

        // The callback keeps exportFormat in step with the button's choice.
        this.formatButton = new IFavoriteExportFormatButton(0, 75, this::setExportFormat);
        this.addChild(formatButton);
    }

    @Override
    public void draw(GuiGraphics context, int refX, int refY, int screenWidth, int screenHeight, int mouseX,
            int mouseY, float opacity) {
        // shift the panel back on the z axis while drawing, then restore
        context.m_280168_().m_85836_();
        context.m_280168_().m_85837_(0, 0, -100);
        super.draw(context, refX, refY, screenWidth, screenHeight, mouseX, mouseY, opacity);
        context.m_280168_().m_85837_(0, 0, 100);
        context.m_280168_().m_85849_();
    }

    public void open() {
        // Clears the message from any earlier action so a stale result isn't shown on reopen.
        this.statusText.setString("");
        this.setVisible(true);
    }

    @Override
    public boolean onMouseClick(int x, int y, int button) {
        boolean handled = super.onMouseClick(x, y, button);
        if (button == 0) {
            // After children have seen a left click, the input keeps typing focus only if it has
            // focus itself, so clicking elsewhere stops text entry.
            this.codeInput.setInputFocused(this.codeInput.hasFocus());
        }
        // Any click while the panel has focus counts as handled, even if no child took it.
        return handled || this.hasFocus();
    }

    private void exportCode() {
        try {
            // If encoding fails with either caught exception, the clipboard, chat and toast steps
            // are all skipped and only the invalid status is shown.
            String encoded = FavoriteShareCodec.encode(this.stackSupplier.get());
            this.codeInput.setValue(encoded);
            Minecraft minecraft = Minecraft.m_91087_();
            String clipboardText = createClipboardText(encoded);
            // The input box always holds the bare code, while the clipboard gets the
            // format-dependent text.
            minecraft.f_91068_.m_90911_(clipboardText);
            // The clickable format needs a player; the local chat message is shown only when the
            // bridge's send returns false.
            if (exportFormat == FavoriteExportFormat.CLICKABLE_SHARE && minecraft.f_91074_ != null) {
                if (!FavoriteShareServerBridge.send(encoded)) {
                    minecraft.f_91074_.m_5661_(createClickableShareComponent(encoded), false);
                }
            }
            FavoriteToast.show(Component.m_237115_("gui.telnevan.favorite.toast.title"),
                    Component.m_237115_("gui.telnevan.favorite.toast.copy_success"));
            this.statusText.setString(I18n.m_118938_("gui.telnevan.favorite.share_exported"));
        } catch (IOException | IllegalArgumentException exception) {
            this.statusText.setString(I18n.m_118938_("gui.telnevan.favorite.share_invalid"));
        }
    }

    private String createClipboardText(String encoded) {
        // CODE_ONLY copies the bare code; the other formats prefix the player's name and a fixed
        // sentence.
        if (exportFormat == FavoriteExportFormat.CODE_ONLY) {
            return encoded;
        }
        // Falls back to a fixed name when there is no player.
        String playerName = Minecraft.m_91087_().f_91074_ == null ? "玩家"
                : Minecraft.m_91087_().f_91074_.m_36316_().getName();
        String text = playerName + " 向你分享了一个物品 ";
        // The clickable format puts the prompt and then the code on its own line; TEXT_WITH_CODE
        // appends the code directly after the sentence.
        if (exportFormat == FavoriteExportFormat.CLICKABLE_SHARE) {
            return text + "点击复制分享码\n" + encoded;
        }
        return text + encoded;
    }

    /**
     * Builds a plain prefix followed by an aqua segment; clicking it copies the code and hovering
     * shows a translated hint.
     */
    private Component createClickableShareComponent(String encoded) {
        String playerName = Minecraft.m_91087_().f_91074_ == null ? "玩家"
                : Minecraft.m_91087_().f_91074_.m_36316_().getName();
        return Component.m_237113_(playerName + " 向你分享了一个物品 ")
                .m_7220_(Component.m_237113_("点击复制分享码").m_130938_(style -> style
                        .m_131140_(ChatFormatting.AQUA).m_131142_(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, encoded))
                        .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_,
                                Component.m_237115_("gui.telnevan.favorite.share_copy_hover")))));
    }

    private void setExportFormat(FavoriteExportFormat format) {
        this.exportFormat = format;
    }

    private void pasteCode() {
        // Replaces the whole input with the clipboard, then focuses it so the pasted code can be
        // edited.
        this.codeInput.setValue(Minecraft.m_91087_().f_91068_.m_90876_());
        this.codeInput.setInputFocused(true);
    }

    private void importCode() {
        try {
            // A decode failure and a false from addToGroup both end in the same invalid status;
            // dataChangedHandler runs only on success.
            ItemStack stack = FavoriteShareCodec.decode(this.codeInput.getValue());
            if (!this.manager.addToGroup(this.groupSupplier.get(), stack, "share.code")) {
                // Raising this exception lets the refused add reuse the catch below.
                throw new IllegalArgumentException("无法收藏分享码物品");
            }
            this.dataChangedHandler.run();
            this.statusText.setString(I18n.m_118938_("gui.telnevan.favorite.share_imported"));
        } catch (IOException | IllegalArgumentException exception) {
            this.statusText.setString(I18n.m_118938_("gui.telnevan.favorite.share_invalid"));
        }
    }

    private void exportGroupJson() {
        try {
            // A missing group is thrown as an exception and reported as group_invalid.
            FavoriteGroup group = this.manager.getGroup(this.groupSupplier.get())
                    .orElseThrow(() -> new IllegalArgumentException("当前编组不存在"));
            Path path = chooseGroupExportPath(group);
            // A cancelled dialog returns quietly and leaves the previous status text in place.
            if (path == null) {
                return;
            }
            FavoriteGroupJsonCodec.write(path, group, group.getDefaultPrefix());
            this.statusText.setString(I18n.m_118938_("gui.telnevan.favorite.share_group_exported"));
        } catch (IOException | RuntimeException | LinkageError exception) {
            this.statusText.setString(I18n.m_118938_("gui.telnevan.favorite.share_group_invalid"));
        }
    }

    private void importGroupJson() {
        try {
            Path path = chooseGroupImportPath();
            if (path == null) {
                return;
            }
            FavoriteGroupJsonCodec.ImportedGroup imported = FavoriteGroupJsonCodec.read(path);
            // The manager creates a new group from the file's name, prefix and entries and returns
            // its id.
            UUID groupId = this.manager.importGroup(imported.name(), imported.prefix(), imported.entries());
            // Selects the new group before the data-changed refresh runs.
            this.groupSelectionHandler.accept(groupId);
            this.dataChangedHandler.run();
            // The imported group's name is filled into the translated success message.
            this.statusText.setString(I18n.m_118938_("gui.telnevan.favorite.share_group_imported", imported.name()));
        } catch (IOException | RuntimeException | LinkageError exception) {
            this.statusText.setString(I18n.m_118938_("gui.telnevan.favorite.share_group_invalid"));
        }
    }

    private Path chooseGroupExportPath(FavoriteGroup group) {
        // Suggests the sanitized group name plus .json inside the game directory.
        String defaultName = sanitizeFileName(group.getName()) + ".json";
        String defaultPath = FMLPaths.GAMEDIR.get().toAbsolutePath().resolve(defaultName).toString();
        // The stack frame holds the native filter pattern only for the dialog call and frees it
        // when the block exits.
        try (MemoryStack stack = MemoryStack.stackPush()) {
            PointerBuffer filters = stack.pointers(stack.UTF8("*.json"));
            String selected = TinyFileDialogs.tinyfd_saveFileDialog(
                    I18n.m_118938_("gui.telnevan.favorite.share_group_export_dialog"), defaultPath, filters,
                    "JSON (*.json)");
            // A null or blank result means the dialog was cancelled.
            if (selected == null || selected.isBlank()) {
                return null;
            }
            Path path = Path.of(selected);
            // Appends .json only if the chosen name lacks it, ignoring case. Example: "kit"
            // becomes "kit.json", while "Kit.JSON" is kept.
            return path.getFileName().toString().toLowerCase().endsWith(".json") ? path : Path.of(selected + ".json");
        }
    }

    private Path chooseGroupImportPath() {
        try (MemoryStack stack = MemoryStack.stackPush()) {
            PointerBuffer filters = stack.pointers(stack.UTF8("*.json"));
            String selected = TinyFileDialogs.tinyfd_openFileDialog(
                    I18n.m_118938_("gui.telnevan.favorite.share_group_import_dialog"),
                    FMLPaths.GAMEDIR.get().toAbsolutePath().toString(), filters, "JSON (*.json)", false);
            // A single-file open dialog starting in the game directory; a null or blank result
            // counts as cancelled.
            return selected == null || selected.isBlank() ? null : Path.of(selected);
        }
    }

    private String sanitizeFileName(String value) {
        // Replaces each of \ / : * ? " < > | with an underscore, then trims. Example: "a/b: c "
        // becomes "a_b_ c".
        String safe = value == null ? ""
                : value.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
        // Falls back to a fixed name when the input is null or nothing is left after trimming.
        return safe.isBlank() ? "favorite-group" : safe;
    }

    public void close() {
        // Drops input focus before hiding so the text box isn't left focused while invisible, then
        // notifies the owner last.
        this.codeInput.setInputFocused(false);
        this.setVisible(false);
        this.closeHandler.run();
    }
}
