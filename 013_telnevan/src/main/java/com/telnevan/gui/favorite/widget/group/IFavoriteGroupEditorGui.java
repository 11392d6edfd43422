/*
 * An overlay for managing favorite groups: editing the selected group's name and default prefix,
 * creating new groups, deleting groups and paging through a four-row list. It keeps a snapshot of
 * the manager's groups, the index of the group being edited, the first row of the visible page and
 * a create-mode flag. open and every action go through refreshGroups, which re-reads the groups,
 * finds the wanted id, pages to it, and loads that group into the inputs while telling
 * selectionHandler about it. Pending edits are written back with saveCurrentEdits before switching
 * groups, entering create mode, applying or closing. closeAndSave hides the overlay and then runs
 * closeHandler.
 */
package com.telnevan.gui.favorite.widget.group;

import com.telnevan.gui.favorite.FavoriteToast;
import com.telnevan.gui.favorite.WeaponFavoriteManager;
import com.telnevan.gui.favorite.data.FavoriteGroup;
import com.telnevan.gui.favorite.data.FavoriteLibrary;
import com.telnevan.gui.favorite.widget.common.INineSliceBorderGui;
import com.telnevan.gui.favorite.widget.common.ITextInputGui;
import com.telnevan.mixins.tetra.accessor.GuiButtonAccessor;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiRect;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.GuiStringSmall;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.gui.GuiTextures;

public class IFavoriteGroupEditorGui extends GuiElement {

    /**
     * Rows per list page; it also serves as the page size in all paging arithmetic.
     */
    public static final int GROUP_ROWS = 4;

    /**
     * Row pitch in the list; each row is drawn one pixel shorter, which leaves a gap between rows.
     */
    private static final int GROUP_ENTRY_HEIGHT = 18;

    private final WeaponFavoriteManager manager;
    private final Consumer<UUID> selectionHandler;
    private final Runnable closeHandler;
    private final GuiTexture newGroupTexture;
    private final GuiTexture editorTexture;
    private final GuiStringSmall groupListLabel;
    private final GuiStringSmall groupPageIndicator;
    private final ITextInputGui nameInput;
    private final ITextInputGui prefixInput;
    private final GuiButton newButton;
    private final GuiButton saveButton;
    private final GuiButton applyButton;
    private final GuiButton deleteButton;
    private final GuiButton previousGroupPageButton;
    private final GuiButton nextGroupPageButton;

    private final GuiElement groupList;
    private final GuiString title;
    private final GuiStringSmall statusText;
    private final GuiStringSmall playerHintText;

    /**
     * Replaced on each refreshGroups; it starts empty, so getCurrentGroup returns null before the
     * first open.
     */
    private List<FavoriteGroup> groups = List.of();
    /**
     * Index into groups of the group shown in the inputs; it is only read while groups is
     * non-empty.
     */
    private int groupIndex;
    /**
     * Start index of the visible page; each assignment here makes it a multiple of GROUP_ROWS.
     */
    private int firstVisibleGroup;
    /**
     * While true, the inputs describe a group not yet created: save replaces apply and delete, and
     * saveCurrentEdits does nothing.
     */
    private boolean creatingGroup;

    public IFavoriteGroupEditorGui(int x, int y, int width, int height, WeaponFavoriteManager manager,
            Consumer<UUID> selectionHandler, Runnable closeHandler) {
        super(x, y, width, height);

        this.manager = manager;
        this.selectionHandler = selectionHandler;
        this.closeHandler = closeHandler;

        GuiRect background = new GuiRect(0, 0, width, height, 0);
        background.setOpacity(0.94f);
        addChild(background);

        addChild(new INineSliceBorderGui(-7, -6, width + 15, height + 10,
                new ResourceLocation("telnevan", "textures/gui/workbench.png"), 0, 48, 20, 40, 20, 20, 30, 20));

        // Both icons sit at the same spot; updateModeControls and loadCurrentGroup keep exactly
        // one of them visible.
        newGroupTexture = new GuiTexture(0, 1, 16, 16, 80, 0, GuiTextures.holo).setColor(0xff9500);
        addChild(newGroupTexture);
        editorTexture = new GuiTexture(0, 1, 16, 16, 96, 0, GuiTextures.holo).setColor(0xff9500);
        addChild(editorTexture);

        String editorTitle = I18n.m_118938_("gui.telnevan.favorite.group_editor");
        title = new GuiString(17, 4, editorTitle);
        addChild(title);
        addChild(new GuiRect(15, 16, width - 30, 1, 0x808080));

        String newButtonText = I18n.m_118938_("gui.telnevan.favorite.group_new");
        int newButtonWidth = Minecraft.m_91087_().f_91062_.m_92895_(newButtonText);
        // The new button is placed from the title's width. setButtonText later repositions it with
        // the same formula using its own label. For width 160 and a title width of 60, x is
        // 160-25-60+8 = 83.
        int newButtonX = width - 20 - 5 - Minecraft.m_91087_().f_91062_.m_92895_(editorTitle) + 8;
        newButton = new GuiButton(newButtonX, 3, newButtonWidth, 10, newButtonText, this::toggleCreateMode);
        addChild(newButton);
        // Closing goes through closeAndSave, so dismissing the editor also writes pending edits.
        addChild(new GuiButton(width - 10, 2, 14, 10, "x", this::closeAndSave));

        addFieldLabel(5, 26, "gui.telnevan.favorite.group_name");
        nameInput = new ITextInputGui(18, 21, width - 28, 13, 99999, value -> {
        });
        addChild(nameInput);

        addFieldLabel(5, 44, "gui.telnevan.favorite.group_prefix");
        prefixInput = new ITextInputGui(18, 39, width - 28, 13, 99999, value -> {
        });
        addChild(prefixInput);

        GuiButton playerButton = new GuiButton(5, 56, 31, 10,
                I18n.m_118938_("gui.telnevan.favorite.use_player"), this::useCurrentPlayer);
        addChild(playerButton);

        String saveButtonText = I18n.m_118938_("gui.telnevan.favorite.group_save");
        int saveButtonWidth = Minecraft.m_91087_().f_91062_.m_92895_(saveButtonText);
        // Save, apply and delete share row y=56; the mode decides which of them are visible.
        saveButton = new GuiButton(width - 5 - saveButtonWidth, 56, saveButtonWidth, 10, saveButtonText,
                this::saveNewGroup);
        saveButton.setVisible(false);
        addChild(saveButton);

        int controlY = 56;
        String deleteText = I18n.m_118938_("gui.telnevan.favorite.group_delete");
        int deleteWidth = Minecraft.m_91087_().f_91062_.m_92895_(deleteText);
        int deleteX = width - 5 - deleteWidth;
        deleteButton = new GuiButton(deleteX, controlY, deleteWidth, 10, deleteText, this::deleteGroup);
        addChild(deleteButton);

        String applyText = I18n.m_118938_("gui.telnevan.favorite.group_apply");
        int applyWidth = Minecraft.m_91087_().f_91062_.m_92895_(applyText);
        applyButton = new GuiButton(deleteX - 8 - applyWidth, controlY, applyWidth, 10, applyText,
                this::applyGroup);
        addChild(applyButton);

        // Each status update sets X to width-5 minus half the message width.
        statusText = new GuiStringSmall(width - 5, 68, "");
        statusText.setColor(0x7f7f7f);
        addChild(statusText);

        playerHintText = new GuiStringSmall(5, 68, "");
        playerHintText.setColor(0x7f7f7f);
        playerHintText.setString(I18n.m_118938_("gui.telnevan.favorite.group_player_hint"));
        addChild(playerHintText);

        String groupListText = I18n.m_118938_("gui.telnevan.favorite.group_list");
        groupListLabel = new GuiStringSmall(5, 83, groupListText);
        groupListLabel.setColor(0x7f7f7f);
        addChild(groupListLabel);

        // The page indicator starts half the label's width plus 5 to the right of the label.
        groupPageIndicator = new GuiStringSmall(groupListLabel.getX()
                + Minecraft.m_91087_().f_91062_.m_92895_(groupListText) / 2 + 5, groupListLabel.getY(), "");
        groupPageIndicator.setColor(0x7f7f7f);
        addChild(groupPageIndicator);

        int groupPageButtonWidth = Minecraft.m_91087_().f_91062_.m_92895_(">");
        int groupPageButtonX = width - 5 - groupPageButtonWidth;
        nextGroupPageButton = new GuiButton(groupPageButtonX, 82, groupPageButtonWidth, 10, ">",
                () -> setGroupPage(getGroupPage() + 1));
        addChild(nextGroupPageButton);
        previousGroupPageButton = new GuiButton(
                groupPageButtonX - 5 - groupPageButtonWidth, 82, groupPageButtonWidth, 10,
                "<", () -> setGroupPage(getGroupPage() - 1));
        addChild(previousGroupPageButton);

        // Tall enough for GROUP_ROWS rows at 18 each, i.e. 72.
        groupList = new GuiElement(5, 94, width - 10, GROUP_ENTRY_HEIGHT * GROUP_ROWS);
        addChild(groupList);

        setVisible(false);
    }

    /**
     * Create mode is reset before refreshGroups, so the inputs get the selected group rather than
     * blank create fields.
     */
    public void open(UUID selectedGroupId) {
        creatingGroup = false;
        updateModeControls();
        refreshGroups(selectedGroupId);
        setVisible(true);
    }

    @Override
    public void draw(GuiGraphics graphics, int parentX, int parentY, int screenWidth, int screenHeight, int mouseX,
            int mouseY, float opacity) {
        // Shift the editor back in depth while drawing, then restore
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85837_(0, 0, -100);
        super.draw(graphics, parentX, parentY, screenWidth, screenHeight, mouseX, mouseY, opacity);
        graphics.m_280168_().m_85837_(0, 0, 100);
        graphics.m_280168_().m_85849_();
    }

    @Override
    public boolean onMouseClick(int x, int y, int button) {
        boolean consumed = super.onMouseClick(x, y, button);
        if (button == 0) {
            nameInput.setInputFocused(nameInput.hasFocus());
            prefixInput.setInputFocused(prefixInput.hasFocus());
        }
        return consumed || hasFocus();
    }

    @Override
    public boolean onKeyPress(int keyCode, int scanCode, int modifiers) {
        // Only delegates to the children; keys they don't handle are reported as unhandled.
        if (super.onKeyPress(keyCode, scanCode, modifiers)) {
            return true;
        }

        return false;
    }

    private void addFieldLabel(int x, int y, String key) {
        GuiStringSmall label = new GuiStringSmall(x, y, I18n.m_118938_(key));
        label.setColor(0x7f7f7f);
        addChild(label);
    }

    @Override
    public boolean onMouseScroll(double x, double y, double scrollDelta) {
        if (super.onMouseScroll(x, y, scrollDelta)) {
            return true;
        }

        // Scrolling pages only while the pointer is over the list and there is more than one page;
        // positive delta moves to the previous page.
        if (groupList.hasFocus() && groups.size() > GROUP_ROWS && scrollDelta != 0) {
            setGroupPage(getGroupPage() + (scrollDelta > 0 ? -1 : 1));
            return true;
        }

        return false;
    }

    /**
     * An id that is not found, including null, leaves groupIndex at 0, so the first group is
     * selected.
     */
    private void refreshGroups(UUID selectedGroupId) {
        groups = manager.getGroups();
        groupIndex = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getId().equals(selectedGroupId)) {
                groupIndex = i;
                break;
            }
        }

        // firstVisibleGroup must be set first because refreshGroupList, called from
        // loadCurrentGroup, derives its page from it.
        ensureCurrentGroupVisible();
        loadCurrentGroup();
    }

    private void loadCurrentGroup() {
        // With no groups, the inputs keep their old text and selectionHandler is not called.
        if (groups.isEmpty()) {
            return;
        }

        FavoriteGroup group = groups.get(groupIndex);
        // Both inputs lose focus before their values are replaced, so typing cannot continue into
        // the newly loaded group.
        nameInput.setInputFocused(false);
        prefixInput.setInputFocused(false);
        nameInput.setValue(group.getName());
        prefixInput.setValue(group.getDefaultPrefix());
        // The group with DEFAULT_GROUP_ID cannot be deleted.
        deleteButton.setEnabled(!FavoriteLibrary.DEFAULT_GROUP_ID.equals(group.getId()));
        statusText.setString("");
        newGroupTexture.setVisible(false);
        editorTexture.setVisible(true);
        refreshGroupList();

        // The callback fires on every load, including reloads of the same group after apply.
        selectionHandler.accept(group.getId());
    }

    private void updateModeControls() {
        String titleKey = creatingGroup ? "gui.telnevan.favorite.group_new_title"
                : "gui.telnevan.favorite.group_editor";
        String buttonKey = creatingGroup ? "gui.telnevan.favorite.group_exit_new"
                : "gui.telnevan.favorite.group_new";
        newGroupTexture.setVisible(creatingGroup);
        editorTexture.setVisible(!creatingGroup);
        title.setString(I18n.m_118938_(titleKey));
        setButtonText(newButton, I18n.m_118938_(buttonKey));
        saveButton.setVisible(creatingGroup);
        applyButton.setVisible(!creatingGroup);
        deleteButton.setVisible(!creatingGroup);

        // In create mode delete is hidden, so its enabled state is left unchanged.
        if (!creatingGroup) {
            FavoriteGroup group = getCurrentGroup();
            deleteButton.setEnabled(group != null && !FavoriteLibrary.DEFAULT_GROUP_ID.equals(group.getId()));
        }
    }

    private void useCurrentPlayer() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }

        String playerName = player.m_36316_().getName();
        String prefix = prefixInput.getValue().trim();
        // Matching is against whole whitespace-separated words, ignoring case. For name "Steve",
        // the prefix "Red steve" is left as is, "Red" becomes "Red Steve", and a blank prefix
        // becomes "Steve".
        if (!containsPrefixPart(prefix, playerName)) {
            prefixInput.setValue(prefix.isBlank() ? playerName : prefix + " " + playerName);
        }
    }

    private void toggleCreateMode() {
        if (creatingGroup) {
            exitCreateMode();
        } else {
            enterCreateMode();
        }
    }

    private void enterCreateMode() {
        // Saving must happen before the flag is set, because saveCurrentEdits does nothing in
        // create mode and the edits would be lost.
        saveCurrentEdits();
        creatingGroup = true;
        nameInput.setValue("");
        // A new group starts from the manager's default prefix.
        prefixInput.setValue(manager.getDefaultPrefix());
        statusText.setString(I18n.m_118938_("gui.telnevan.favorite.group_new_hint"));
        statusText.setX(width - 5 - Minecraft.m_91087_().f_91062_
                .m_92895_(I18n.m_118938_("gui.telnevan.favorite.group_new_hint")) / 2);
        updateModeControls();
    }

    private void exitCreateMode() {
        // Leaving create mode without saving still keeps the typed prefix as the default; the
        // typed name is discarded when loadCurrentGroup refills the inputs.
        manager.updateDefaultPrefix(prefixInput.getValue());
        creatingGroup = false;
        updateModeControls();
        loadCurrentGroup();
    }

    private void saveNewGroup() {
        if (!creatingGroup) {
            return;
        }

        // createGroup only receives the name; the prefix reaches the manager through this
        // updateDefaultPrefix call just before it.
        manager.updateDefaultPrefix(prefixInput.getValue());
        UUID createdGroup = manager.createGroup(nameInput.getValue());
        // The flag is cleared before refreshGroups, so saveCurrentEdits and the controls behave as
        // in edit mode for the new group.
        creatingGroup = false;
        updateModeControls();
        refreshGroups(createdGroup);
        // The message is set after refreshGroups because loadCurrentGroup clears statusText.
        statusText.setString(I18n.m_118938_("gui.telnevan.favorite.group_created"));
        statusText.setX(width - 5 - Minecraft.m_91087_().f_91062_
                .m_92895_(I18n.m_118938_("gui.telnevan.favorite.group_created")) / 2);
        FavoriteToast.show(Component.m_237115_("gui.telnevan.favorite.toast.title"),
                Component.m_237115_("gui.telnevan.favorite.toast.group_created"));
    }

    private void applyGroup() {
        FavoriteGroup group = getCurrentGroup();
        if (group == null) {
            return;
        }

        // After saving, the same id is reloaded so the inputs and list show what the manager now
        // holds.
        saveCurrentEdits();
        UUID groupId = group.getId();
        refreshGroups(groupId);
        statusText.setString(I18n.m_118938_("gui.telnevan.favorite.group_updated"));
        statusText.setX(width - 5 - Minecraft.m_91087_().f_91062_
                .m_92895_(I18n.m_118938_("gui.telnevan.favorite.group_updated")) / 2);
    }

    private void deleteGroup() {
        FavoriteGroup group = getCurrentGroup();
        // When the manager refuses the deletion, nothing in the editor changes.
        if (group == null || !manager.deleteGroup(group.getId())) {
            return;
        }

        // Selection falls back to the default group, or to index 0 when that id is absent.
        refreshGroups(FavoriteLibrary.DEFAULT_GROUP_ID);
        statusText.setString(I18n.m_118938_("gui.telnevan.favorite.group_deleted"));
        statusText.setX(width - 5 - Minecraft.m_91087_().f_91062_
                .m_92895_(I18n.m_118938_("gui.telnevan.favorite.group_deleted")) / 2);
        FavoriteToast.show(Component.m_237115_("gui.telnevan.favorite.toast.title"),
                Component.m_237115_("gui.telnevan.favorite.toast.group_deleted"));
    }

    /**
     * Returns null only when there are no groups.
     */
    private FavoriteGroup getCurrentGroup() {
        if (groups.isEmpty()) {
            return null;
        }

        return groups.get(groupIndex);
    }

    /**
     * Clicking the row already selected does nothing; otherwise the current inputs are saved
     * before the clicked group replaces them.
     */
    private void selectGroup(UUID groupId) {
        FavoriteGroup current = getCurrentGroup();
        if (current != null && current.getId().equals(groupId)) {
            return;
        }

        saveCurrentEdits();
        refreshGroups(groupId);
    }

    /**
     * Skipped in create mode so the create fields never overwrite the selected group.
     */
    private void saveCurrentEdits() {
        if (creatingGroup) {
            return;
        }

        FavoriteGroup group = getCurrentGroup();
        if (group != null) {
            manager.updateGroup(group.getId(), nameInput.getValue(), prefixInput.getValue());
        }
    }

    private void ensureCurrentGroupVisible() {
        // Rounds down to the start of the index's page: for index 6 it gives 4.
        firstVisibleGroup = groupIndex / GROUP_ROWS * GROUP_ROWS;
    }

    private void refreshGroupList() {
        int pageCount = getGroupPageCount();
        // The page is clamped to the page count. With no groups this shows "1/1", disables both
        // arrows and builds no rows.
        int page = Math.max(0, Math.min(getGroupPage(), pageCount - 1));
        firstVisibleGroup = page * GROUP_ROWS;
        groupPageIndicator.setString((page + 1) + "/" + pageCount);
        previousGroupPageButton.setEnabled(page > 0);
        nextGroupPageButton.setEnabled(page < pageCount - 1);

        // Rows are rebuilt on each refresh, and each row's action captures its own group's id.
        groupList.clearChildren();
        // The last page can be partial: with 6 groups, page 1 shows min(4, 2) = 2 rows.
        int visibleCount = Math.min(GROUP_ROWS, groups.size() - firstVisibleGroup);
        for (int i = 0; i < visibleCount; i++) {
            FavoriteGroup group = groups.get(firstVisibleGroup + i);
            groupList.addChild(new GroupEntryGui(0, i * GROUP_ENTRY_HEIGHT, groupList.getWidth(), group,
                    groupIndex == firstVisibleGroup + i, () -> selectGroup(group.getId())));
        }
    }

    private int getGroupPage() {
        return firstVisibleGroup / GROUP_ROWS;
    }

    private int getGroupPageCount() {
        // Ceiling division with a floor of 1: 5 groups give 2 pages and 0 groups give 1.
        return Math.max(1, (groups.size() + GROUP_ROWS - 1) / GROUP_ROWS);
    }

    private void setGroupPage(int page) {
        int clampedPage = Math.max(0, Math.min(page, getGroupPageCount() - 1));
        firstVisibleGroup = clampedPage * GROUP_ROWS;
        refreshGroupList();
    }

    private boolean isDefaultGroupSelected() {
        FavoriteGroup group = getCurrentGroup();
        return group != null && FavoriteLibrary.DEFAULT_GROUP_ID.equals(group.getId());
    }

    private boolean containsPrefixPart(String prefix, String value) {
        // Splitting on runs of whitespace, so the check matches whole words only, never
        // substrings.
        for (String part : prefix.split("\\s+")) {
            if (part.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reaches the button's text element through GuiButtonAccessor, then resizes the button to the
     * new label and re-applies the constructor's positioning formula.
     */
    private void setButtonText(GuiButton button, String text) {
        ((GuiButtonAccessor) button).gettextElement().setString(text);
        button.setWidth(Minecraft.m_91087_().f_91062_.m_92895_(text));
        button.setX(width - 20 - 5 - Minecraft.m_91087_().f_91062_.m_92895_(text) + 8);
    }

    public void closeAndSave() {
        if (!isVisible()) {
            return;
        }

        // Closing in create mode creates nothing; only the typed prefix is kept as the manager
        // default.
        if (creatingGroup) {
            manager.updateDefaultPrefix(prefixInput.getValue());
            creatingGroup = false;
            updateModeControls();
        } else {
            saveCurrentEdits();
        }

        nameInput.setInputFocused(false);
        prefixInput.setInputFocused(false);
        setVisible(false);
        // The callback runs after the editor is hidden and its inputs are unfocused.
        closeHandler.run();
    }

    /**
     * One list row showing "[prefix] name (entry count)", with the bracket part omitted when the
     * prefix is blank, e.g. "[Bob] Swords (3)".
     */
    private static final class GroupEntryGui extends GuiElement {

        private final GuiRect background;
        private final boolean selected;
        private final Runnable selectionHandler;

        private GroupEntryGui(int x, int y, int width, FavoriteGroup group, boolean selected,
                Runnable selectionHandler) {
            super(x, y, width, IFavoriteGroupEditorGui.GROUP_ENTRY_HEIGHT - 1);
            this.selected = selected;
            this.selectionHandler = selectionHandler;

            // The selected row gets a pale yellow tint at 0.42 opacity; other rows are white at
            // 0.18.
            background = new GuiRect(0, 0, width, height, selected ? 0xffffcc : 0xffffff);
            background.setOpacity(selected ? 0.42f : 0.18f);
            addChild(background);

            String prefix = group.getDefaultPrefix().isBlank() ? "" : "[" + group.getDefaultPrefix() + "] ";
            GuiString label = new GuiString(4, 4, width - 8,
                    prefix + group.getName() + " (" + group.getEntries().size() + ")");
            label.setColor(selected ? 0xffffcc : 0xffffff);
            addChild(label);
        }

        @Override
        public boolean onMouseClick(int x, int y, int button) {
            if (super.onMouseClick(x, y, button)) {
                return true;
            }

            // A row fires its selection only on a left click while it has focus, and only when no
            // child handled the click.
            if (button == 0 && hasFocus()) {
                selectionHandler.run();
                return true;
            }

            return false;
        }

        @Override
        protected void onFocus() {
            // Hover raises the opacity to 0.52; onBlur restores the selected or unselected level.
            background.setOpacity(0.52f);
        }

        @Override
        protected void onBlur() {
            background.setOpacity(selected ? 0.42f : 0.18f);
        }
    }
}
