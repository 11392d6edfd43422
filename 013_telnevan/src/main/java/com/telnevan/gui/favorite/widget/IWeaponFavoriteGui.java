/*
 * Client-side draggable panel that lists the favorite entries of one group held by the shared
 * WeaponFavoriteManager, six rows per page. It lets the player add the current modular stack,
 * select or remove entries, switch groups, share, rename, export and save. Each button handler
 * changes manager data and then calls refreshEntries, which rebuilds the rows, label, page
 * indicator and button states and records the manager's revision; draw re-runs it whenever that
 * revision moves, so edits made in the side editors show up. The panel has three layouts (full,
 * simple, fully collapsed), and each capture source can save and restore its own layout. The
 * second button row shows export-equipped only for the "workbench" source and a fill button, which
 * hands the selected stack to the supplied handler, for every other source.
 */
package com.telnevan.gui.favorite.widget;

import com.telnevan.gui.favorite.FavoriteToast;
import com.telnevan.gui.favorite.WeaponFavoriteManager;
import com.telnevan.gui.favorite.data.FavoriteEntry;
import com.telnevan.gui.favorite.data.FavoriteGroup;
import com.telnevan.gui.favorite.data.FavoriteLibrary;
import com.telnevan.gui.favorite.data.FavoritePanelState;
import com.telnevan.gui.favorite.integration.CuriosFavoriteCollector;
import com.telnevan.gui.favorite.share.FavoriteShareServerBridge;
import com.telnevan.gui.favorite.widget.common.IDraggableGuiPanel;
import com.telnevan.gui.favorite.widget.control.FavoritePanelAction;
import com.telnevan.gui.favorite.widget.control.IFavoritePanelActionButton;
import com.telnevan.gui.favorite.widget.entry.IFavoriteEntryNameEditorGui;
import com.telnevan.gui.favorite.widget.group.IFavoriteGroupEditorGui;
import com.telnevan.gui.favorite.widget.share.IFavoriteShareGui;
import com.telnevan.gui.mutil.IGuiModule;
import com.telnevan.gui.mutil.button.IGuiButton;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiItem;
import se.mickelus.mutil.gui.GuiRect;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.GuiStringSmall;
import se.mickelus.tetra.items.modular.IModularItem;

public class IWeaponFavoriteGui extends IDraggableGuiPanel {
  private static final int PANEL_WIDTH = 160;
  private static final int PANEL_HEIGHT = 210;
  private static final int SIMPLE_PANEL_HEIGHT = 76;
  private static final int FULLY_COLLAPSED_HEIGHT = 16;
  private static final int ENTRIES_PER_PAGE = 6;
  private static final int ENTRY_HEIGHT = 18;
  /**
   * Pattern for the time part of group names built by exportEquippedGroup, appended after the
   * player name and a hyphen.
   */
  private static final DateTimeFormatter EQUIPMENT_GROUP_TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy/M/d/H:mm");

  private final WeaponFavoriteManager manager;
  /**
   * Used three ways: passed with every added entry, used as the key for the saved panel layout,
   * and compared with "workbench" to choose between the export and fill buttons.
   */
  private final String captureSource;
  private final IGuiModule referenceItem;
  private final GuiButton addButton;
  private final GuiButton previousButton;
  private final GuiButton nextButton;
  private final GuiString groupLabel;
  private final GuiStringSmall pageIndicator;
  private final GuiStringSmall statusText;
  private final GuiElement entryContainer;
  private final IGuiButton simpleButton;
  private final IFavoritePanelActionButton panelActionButton;
  private final IFavoriteGroupEditorGui groupEditor;
  private final IFavoriteShareGui shareGui;
  private final IFavoriteEntryNameEditorGui entryNameEditor;
  private final GuiButton resetButton;
  /**
   * Built for every source but only added as a child for "workbench"; getTooltipLines still checks
   * its focus.
   */
  private GuiButton equipped;
  /**
   * Null when the source is "workbench"; each use checks for null first.
   */
  @Nullable private GuiButton fillButton;
  private final GuiButton extractButton;
  private final GuiButton renameEntryButton;
  private final Consumer<ItemStack> fillHandler;

  private boolean isSimple;
  private boolean fullyCollapsed;
  /**
   * Keyed by instance, so each child's own visibility is recorded on entering full collapse and
   * replayed on leaving it.
   */
  private final Map<GuiElement, Boolean> visibilityBeforeFullCollapse = new IdentityHashMap<>();
  private ItemStack currentStack = ItemStack.f_41583_;
  /**
   * Null means nothing is selected: the rename button is hidden and fill is disabled.
   */
  @Nullable private UUID selectedEntryId;
  private UUID selectedGroupId = FavoriteLibrary.DEFAULT_GROUP_ID;
  private int page;
  /**
   * Starts at -1 so it matches no revision until refreshEntries records the manager's current one.
   */
  private int observedRevision = -1;

  /**
   * Uses the "holosphere.blueprint" source with a fill handler that does nothing.
   */
  public IWeaponFavoriteGui(int x, int y) {
    this(x, y, "holosphere.blueprint", stack -> {
    });
  }

  public IWeaponFavoriteGui(int x, int y, String captureSource) {
    this(x, y, captureSource, stack -> {
    });
  }

  public IWeaponFavoriteGui(int x, int y, String captureSource, Consumer<ItemStack> fillHandler) {
    super(x, y, PANEL_WIDTH, PANEL_HEIGHT);
    this.captureSource = captureSource;
    this.fillHandler = fillHandler;
    this.manager = WeaponFavoriteManager.getInstance();
    // Starts on the manager's active group, so a reopened panel shows the last group chosen.
    this.selectedGroupId = manager.getActiveGroupId();

    String reset = I18n.m_118938_("gui.telnevan.favorite.reset");
    String add = I18n.m_118938_("gui.telnevan.favorite.add");
    String save = I18n.m_118938_("gui.telnevan.favorite.save");
    String simple = I18n.m_118938_("gui.telnevan.favorite.simple");
    String group = I18n.m_118938_("gui.telnevan.favorite.group");
    String share = I18n.m_118938_("gui.telnevan.favorite.share");
    String exportEquipped = I18n.m_118938_("gui.telnevan.favorite.export_equipped");
    String fill = I18n.m_118938_("gui.telnevan.favorite.fill");
    String extract = I18n.m_118938_("gui.telnevan.favorite.extract");
    // Button widths come from their label strings; simple sits 4 px past the reset button, which
    // starts at x=19.
    simpleButton = new IGuiButton(19 + Minecraft.m_91087_().f_91062_.m_92895_(reset) + 4, 3,
      Minecraft.m_91087_().f_91062_.m_92895_(simple), 10, simple, this::simpleMode);
    addChild(simpleButton);
    panelActionButton = new IFavoritePanelActionButton(simpleButton.getX() + simpleButton.getWidth() + 4, 4,
      this::handlePanelAction);
    addChild(panelActionButton);

    resetButton = new GuiButton(19, 3, Minecraft.m_91087_().f_91062_.m_92895_(reset), 10, reset, this::resetPosition);
    addChild(resetButton);

    // Right-aligned so the add button ends at x=152; save is placed 4 px to its left.
    addButton = new GuiButton(152 - Minecraft.m_91087_().f_91062_.m_92895_(add), 2,
      Minecraft.m_91087_().f_91062_.m_92895_(add), 12, add, this::addCurrentStack);
    addChild(addButton);
    addChild(new GuiButton(addButton.getX() - 4 - Minecraft.m_91087_().f_91062_.m_92895_(save), 2,
      Minecraft.m_91087_().f_91062_.m_92895_(save), 12, save, this::saveFavorites));
    // Second row at y=18: group under add, share 4 px left of it.
    addChild(new GuiButton(addButton.getX(), 18, Minecraft.m_91087_().f_91062_.m_92895_(group), 10, group, this::openGroupEditor));
    addChild(new GuiButton(addButton.getX() - 4 - Minecraft.m_91087_().f_91062_.m_92895_(share), 18, Minecraft.m_91087_().f_91062_.m_92895_(share), 10,
      share, this::openShareGui));
    // Left edge of the share button; export or fill sits 4 px further left.
    int row2RightButtonX = addButton.getX() - 4 - Minecraft.m_91087_().f_91062_.m_92895_(share);
    equipped = new GuiButton(row2RightButtonX - 4 - Minecraft.m_91087_().f_91062_.m_92895_(exportEquipped), 18,
      Minecraft.m_91087_().f_91062_.m_92895_(exportEquipped), 10, exportEquipped, this::exportEquippedGroup);
    if ("workbench".equals(captureSource)) {
      addChild(equipped);
    } else {
      fillButton = new GuiButton(row2RightButtonX - 4 - Minecraft.m_91087_().f_91062_.m_92895_(fill), 18,
        Minecraft.m_91087_().f_91062_.m_92895_(fill), 10, fill, this::fillSelectedEntry);
      fillButton.setEnabled(false);
      addChild(fillButton);
    }
    // Extract sits left of the export/fill slot, always spaced by the export label width
    int extractButtonX = row2RightButtonX - 4 - Minecraft.m_91087_().f_91062_.m_92895_(exportEquipped);
    // Extract's position therefore does not move when fill replaces export.
    extractButton = new GuiButton(extractButtonX - 4 - Minecraft.m_91087_().f_91062_.m_92895_(extract), 18,
      Minecraft.m_91087_().f_91062_.m_92895_(extract), 10, extract, this::extractCurrentGroup);
    // Stays disabled until updateFillButtonState sees entries in the group; visibility follows
    // creative mode and is checked again every draw.
    extractButton.setEnabled(false);
    extractButton.setVisible(isCreativePlayer());
    addChild(extractButton);
    statusText = new GuiStringSmall(0, 29, "");
    statusText.setColor(0x7f7f7f);
    addChild(statusText);

    var hint = new GuiStringSmall(4, 19, "\u6309\u4f4f\u4e0a\u65b9\u56fe\u6807\u4ee5\u62d6\u52a8\u754c\u9762");
    hint.setColor(0x7f7f7f);
    addChild(hint);

    // Both callbacks do nothing, so this only displays the selected entry's stack.
    referenceItem = new IGuiModule(80, 33, slot -> {}, (slot, improvement) -> {});
    addChild(referenceItem);

    groupLabel = new GuiString(5, 76, 150, "");
    groupLabel.setColor(0xffffff);
    addChild(groupLabel);
    String rename = I18n.m_118938_("gui.telnevan.favorite.rename");
    int renameWidth = Minecraft.m_91087_().f_91062_.m_92895_(rename);
    // Right-aligned to x=155 on the group label row; shown only once an entry is selected.
    renameEntryButton = new GuiButton(155 - renameWidth, groupLabel.getY(), renameWidth, 10, rename, this::openEntryNameEditor);
    renameEntryButton.setVisible(false);
    addChild(renameEntryButton);
    // Room for six 18 px rows (108 px), starting 11 px below the group label.
    entryContainer = new GuiElement(5, groupLabel.getY() + 11, 150, ENTRY_HEIGHT * ENTRIES_PER_PAGE);
    addChild(entryContainer);

    // Both paging buttons go through setPage, which clamps the target.
    previousButton = new GuiButton(5, 197, 20, 10, "<", () -> setPage(page - 1));
    addChild(previousButton);
    nextButton = new GuiButton(155 - Minecraft.m_91087_().f_91062_.m_92895_(">"), 197, 20, 10, ">", () -> setPage(page + 1));
    addChild(nextButton);
    pageIndicator = new GuiStringSmall(80, 199, "");
    pageIndicator.setColor(0x7f7f7f);
    addChild(pageIndicator);

    // The side editors sit just right of the panel (x=162) and are 178 px tall; their callbacks
    // let them switch the group and refresh the list.
    groupEditor = new IFavoriteGroupEditorGui(PANEL_WIDTH + 2, 30, PANEL_WIDTH, PANEL_HEIGHT - 32, manager, this::selectGroup, this::refreshEntries);
    addChild(groupEditor);

    // The stack and group suppliers are read when the share view needs them, so it always sees the
    // current selection.
    shareGui = new IFavoriteShareGui(PANEL_WIDTH + 2, 30, PANEL_WIDTH, PANEL_HEIGHT - 32, manager, this::getShareStack,
      () -> selectedGroupId, this::selectGroup, this::refreshEntries,
      this::refreshEntries);
    addChild(shareGui);
    entryNameEditor = new IFavoriteEntryNameEditorGui(PANEL_WIDTH + 6, groupLabel.getY(),
      PANEL_WIDTH, manager, this::refreshEntries);
    addChild(entryNameEditor);

    // Order matters: refreshEntries sets the paging buttons' visibility, so restorePanelState runs
    // last so that a saved full collapse can hide everything afterwards.
    setCurrentStack(ItemStack.f_41583_);
    refreshEntries();
    restorePanelState();
  }

  @Override
  public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
    // Lift the panel above the surrounding screen contents
    graphics.m_280168_().m_85836_();
    // The depth offset is undone after super.draw, in reverse order, so later screen elements are
    // not shifted.
    graphics.m_280168_().m_85837_(0D, 0D, 1100D);
    // Passed every frame because dragging changes the panel's on-screen Y.
    panelActionButton.setScreenContext(refY + getY(), screenHeight);
    extractButton.setVisible(isCreativePlayer());
    // Catches changes made through the manager by the side editors or other panels.
    if (observedRevision != manager.getRevision()) {
      refreshEntries();
    }
    // Re-hidden each frame because refreshEntries and the creative check above can turn children
    // visible again.
    if (fullyCollapsed) {
      enforceFullyCollapsedVisibility();
    }
    super.draw(graphics, refX, refY, screenWidth, screenHeight, mouseX, mouseY, opacity);
    graphics.m_280168_().m_85837_(0D, 0D, -1100D);
    graphics.m_280168_().m_85849_();
  }

  @Override
  public List<Component> getTooltipLines() {
    // Checked in order; the first focused control decides the tooltip.
    if (equipped.hasFocus()) {
      return List.of(Component.m_237115_("gui.telnevan.favorite.equipped.tooltip"));
    }
    if (fillButton != null && fillButton.hasFocus()) {
      return List.of(Component.m_237115_("gui.telnevan.favorite.fill.tooltip"));
    }
    if (extractButton.isVisible() && extractButton.hasFocus()) {
      return List.of(Component.m_237115_("gui.telnevan.favorite.extract.tooltip"));
    }
    if (groupLabel.hasFocus()) {
      // Null when the selected group no longer exists.
      return manager.getGroup(selectedGroupId).map(group -> splitGroupNameTooltip(group.getName())).orElse(null);
    }
    return super.getTooltipLines();
  }

  private List<Component> splitGroupNameTooltip(String groupName) {
    // A literal backslash-n in the name counts as a break, so "A\nB" gives two lines; the -1 limit
    // keeps trailing empty lines, so "A\n" gives "A" and "".
    String normalizedName = groupName.replace("\\n", "\n");
    String[] lines = normalizedName.split("\\R", -1);
    List<Component> tooltipLines = new ArrayList<>(lines.length);
    for (String line : lines) {
      tooltipLines.add(Component.m_237113_(line));
    }
    return tooltipLines;
  }

  public void setCurrentStack(ItemStack stack) {
    currentStack = stack.m_41777_();
    // Adding is allowed only for a non-empty IModularItem stack.
    addButton.setEnabled(!currentStack.m_41619_() && currentStack.m_41720_() instanceof IModularItem);
  }

  @Override
  public boolean blocksPointer(int parentOriginX, int parentOriginY, double mouseX, double mouseY) {
    // The side editors lie outside the panel's own bounds (x from 162 while the panel is 160
    // wide), so the base test misses them and they are checked separately.
    if (super.blocksPointer(parentOriginX, parentOriginY, mouseX, mouseY)) {
      return true;
    }
    if (!isVisible()) {
      return false;
    }
    int panelOriginX = parentOriginX + getX();
    int panelOriginY = parentOriginY + getY();
    return blocksVisibleChild(groupEditor, panelOriginX, panelOriginY, mouseX, mouseY)
      || blocksVisibleChild(shareGui, panelOriginX, panelOriginY, mouseX, mouseY)
      || blocksVisibleChild(entryNameEditor, panelOriginX, panelOriginY, mouseX, mouseY);
  }

  /**
   * Half-open rectangle test in screen coordinates; a hidden child never blocks.
   */
  private boolean blocksVisibleChild(GuiElement child, int parentOriginX, int parentOriginY, double mouseX, double mouseY) {
    if (!child.isVisible()) {
      return false;
    }
    int screenX = parentOriginX + child.getX();
    int screenY = parentOriginY + child.getY();
    return mouseX >= screenX && mouseX < screenX + child.getWidth()
      && mouseY >= screenY && mouseY < screenY + child.getHeight();
  }

  private void simpleMode() {
    // While fully collapsed this button restores the panel instead of toggling simple mode.
    if (fullyCollapsed) {
      exitFullCollapse();
      return;
    }
    isSimple = !isSimple;
    applySimpleMode();
  }

  private void applySimpleMode() {
    // Simple mode closes every side editor, saving the group editor first.
    if (isSimple) {
      setHeight(SIMPLE_PANEL_HEIGHT);
      groupEditor.closeAndSave();
      shareGui.setVisible(false);
      entryNameEditor.close();
    } else {
      setHeight(PANEL_HEIGHT);
    }
    // The button is disabled in simple mode, so leaving it goes through ensureExpanded from the
    // group, share or rename buttons.
    simpleButton.setEnabled(!isSimple);
    groupLabel.setVisible(!isSimple);
    entryContainer.setVisible(!isSimple);
    // Page buttons follow both the mode and the current page, since simple mode hides them.
    previousButton.setVisible(!isSimple && page > 0);
    nextButton.setVisible(!isSimple && page < getPageCount() - 1);
    pageIndicator.setVisible(!isSimple);
  }

  private void handlePanelAction(FavoritePanelAction action) {
    if (action == FavoritePanelAction.FULL_COLLAPSE) {
      enterFullCollapse();
    } else if (action == FavoritePanelAction.SAVE_LAYOUT) {
      savePanelState();
    }
  }

  /**
   * Chrome elements, simple, the action button and reset stay visible; the width shrinks to end at
   * the action button.
   */
  private void enterFullCollapse() {
    if (fullyCollapsed) {
      return;
    }
    groupEditor.closeAndSave();
    shareGui.close();
    entryNameEditor.close();
    // Cleared first so only the latest collapse is remembered.
    visibilityBeforeFullCollapse.clear();
    for (GuiElement child : getChildren()) {
      if (isPanelChromeElement(child) || child == simpleButton || child == panelActionButton || child == resetButton) {
        continue;
      }
      visibilityBeforeFullCollapse.put(child, child.isVisible());
      child.setVisible(false);
    }
    fullyCollapsed = true;
    simpleButton.setVisible(true);
    simpleButton.setEnabled(true);
    panelActionButton.setVisible(true);
    setWidth(panelActionButton.getX() + panelActionButton.getWidth());
    setHeight(FULLY_COLLAPSED_HEIGHT);
  }

  private void exitFullCollapse() {
    if (!fullyCollapsed) {
      return;
    }
    fullyCollapsed = false;
    setWidth(PANEL_WIDTH);
    // Height returns to whichever layout was active before the collapse.
    setHeight(isSimple ? SIMPLE_PANEL_HEIGHT : PANEL_HEIGHT);
    visibilityBeforeFullCollapse.forEach(GuiElement::setVisible);
    visibilityBeforeFullCollapse.clear();
    simpleButton.setVisible(true);
    // Left disabled when returning to simple mode, matching applySimpleMode.
    simpleButton.setEnabled(!isSimple);
    panelActionButton.setVisible(true);
  }

  private void enforceFullyCollapsedVisibility() {
    for (GuiElement child : getChildren()) {
      if (isPanelChromeElement(child) || child == simpleButton || child == panelActionButton || child == resetButton) {
        continue;
      }
      child.setVisible(false);
    }
    simpleButton.setVisible(true);
    simpleButton.setEnabled(true);
    panelActionButton.setVisible(true);
  }

  private void savePanelState() {
    // Position and both mode flags are stored under this panel's source; the result appears as a
    // toast and the status line is cleared.
    boolean saved = manager.savePanelState(captureSource,
      new FavoritePanelState(getX(), getY(), isSimple, fullyCollapsed));
    String resultKey = saved ? "gui.telnevan.favorite.panel_action.layout_saved"
      : "gui.telnevan.favorite.save_failed";
    statusText.setString("");
    FavoriteToast.show(Component.m_237115_("gui.telnevan.favorite.toast.title"),
      Component.m_237115_(resultKey));
  }

  private void restorePanelState() {
    // Simple mode is applied before the collapse so the visibility recorded by enterFullCollapse
    // matches the simple layout that exiting restores.
    manager.getPanelState(captureSource).ifPresent(state -> {
      setX(state.x());
      setY(state.y());
      isSimple = state.simple();
      applySimpleMode();
      if (state.fullyCollapsed()) {
        enterFullCollapse();
      }
    });
  }

  private void addCurrentStack() {
    // On success it jumps to the last page; for example, 7 entries give 2 pages, so page 1.
    if (manager.addToGroup(selectedGroupId, currentStack.m_41777_(), captureSource)) {
      statusText.setString(I18n.m_118938_("gui.telnevan.favorite.added"));
      statusText.setX(PANEL_WIDTH - Minecraft.m_91087_().f_91062_.m_92895_(I18n.m_118938_("gui.telnevan.favorite.added")) / 2 - 54);
      setPage(getPageCount() - 1);
    } else {
      statusText.setString(I18n.m_118938_("gui.telnevan.favorite.invalid"));
      statusText.setX(PANEL_WIDTH - Minecraft.m_91087_().f_91062_.m_92895_(I18n.m_118938_("gui.telnevan.favorite.invalid")) / 2 - 5);
    }
  }

  public void saveFavorites() {
    boolean saved = manager.save();
    String resultKey = saved ? "gui.telnevan.favorite.saved" : "gui.telnevan.favorite.save_failed";
    statusText.setString(I18n.m_118938_(resultKey));
    statusText.setX(PANEL_WIDTH - Minecraft.m_91087_().f_91062_.m_92895_(I18n.m_118938_(resultKey)) / 2 - 5);
  }

  private void exportEquippedGroup() {
    LocalPlayer player = Minecraft.m_91087_().f_91074_;
    if (player == null) {
      return;
    }
    List<ItemStack> stacks = new ArrayList<>();
    // Uses the panel's current stack when it is non-empty, otherwise the player's stack from the
    // first slot getter.
    ItemStack mainHandStack = !currentStack.m_41619_() ? currentStack : player.m_21205_();
    addModularStack(stacks, mainHandStack);
    addModularStack(stacks, player.m_21206_());
    player.m_6168_().forEach(stack -> addModularStack(stacks, stack));
    // Curios stacks are added only when that mod is loaded; a runtime or linkage error skips them
    // and the export continues.
    if (ModList.get().isLoaded("curios")) {
      try {
        stacks.addAll(CuriosFavoriteCollector.collect(player));
      } catch (RuntimeException | LinkageError ignored) {
      }
    }
    if (stacks.isEmpty()) {
      statusText.setString(I18n.m_118938_("gui.telnevan.favorite.export_equipped_empty"));
      statusText.setX(PANEL_WIDTH - Minecraft.m_91087_().f_91062_.m_92895_(
        I18n.m_118938_("gui.telnevan.favorite.export_equipped_empty")) / 2 - 5);
      return;
    }

    // The name is the player name, a hyphen, then the current local time in the pattern above.
    String groupName = player.m_36316_().getName() + "-" + LocalDateTime.now().format(EQUIPMENT_GROUP_TIME_FORMAT);
    // The new group becomes the selection, so the list switches to it at once.
    UUID groupId = manager.createGroupFromStacks(groupName, stacks, "workbench.equipment");
    selectGroup(groupId);
    statusText.setString(I18n.m_118938_("gui.telnevan.favorite.export_equipped_done", stacks.size()));
    FavoriteToast.show(Component.m_237115_("gui.telnevan.favorite.toast.title"),
      Component.m_237115_("gui.telnevan.favorite.toast.equipment_exported"));
    statusText.setX(PANEL_WIDTH - Minecraft.m_91087_().f_91062_.m_92895_(
      I18n.m_118938_("gui.telnevan.favorite.export_equipped_done", stacks.size())) / 2 - 5);
  }

  private void addModularStack(List<ItemStack> output, ItemStack stack) {
    // Only non-empty IModularItem stacks are collected.
    if (!stack.m_41619_() && stack.m_41720_() instanceof IModularItem) {
      output.add(stack.m_41777_());
    }
  }

  private void selectEntry(FavoriteEntry entry) {
    selectedEntryId = entry.getId();
    // Shows the entry's stack, then refreshes to move the highlight and update the fill, extract
    // and rename states.
    referenceItem.update(entry.getStack(), ItemStack.f_41583_, null);
    refreshEntries();
  }

  private void removeEntry(UUID entryId) {
    // Nothing changes if the manager reports no removal; the name editor is closed before the
    // selection it edits is cleared.
    if (manager.remove(entryId)) {
      if (entryId.equals(selectedEntryId)) {
        entryNameEditor.close();
      }
      if (entryId.equals(selectedEntryId)) {
        selectedEntryId = null;
        referenceItem.update(ItemStack.f_41583_, ItemStack.f_41583_, null);
      }
      statusText.setString(I18n.m_118938_("gui.telnevan.favorite.removed"));
      statusText.setX(PANEL_WIDTH - Minecraft.m_91087_().f_91062_.m_92895_(I18n.m_118938_("gui.telnevan.favorite.removed")) / 2 - 4);
      refreshEntries();
    }
  }

  private void setPage(int targetPage) {
    // Clamped to the valid range; with 13 entries there are 3 pages, so a target of 5 gives page 2
    // and -1 gives page 0.
    page = Math.max(0, Math.min(targetPage, getPageCount() - 1));
    refreshEntries();
  }

  private int getPageCount() {
    int entryCount = manager.getEntries(selectedGroupId).size();
    // Ceiling division with at least one page: 0 or 6 entries give 1 page, 7 give 2.
    return Math.max(1, (entryCount + ENTRIES_PER_PAGE - 1) / ENTRIES_PER_PAGE);
  }

  private void refreshEntries() {
    // If the selected group is gone, falls back to the default group and makes it active; throws
    // if even that is missing.
    FavoriteGroup group = manager.getGroup(selectedGroupId).orElseGet(() -> {
      selectedGroupId = FavoriteLibrary.DEFAULT_GROUP_ID;
      manager.setActiveGroupId(selectedGroupId);
      return manager.getGroup(selectedGroupId).orElseThrow();
    });
    List<FavoriteEntry> entries = group.getEntries();
    int pageCount = Math.max(1, (entries.size() + ENTRIES_PER_PAGE - 1) / ENTRIES_PER_PAGE);
    // Keeps the page in range after entries shrink, for example after a removal empties the last
    // page.
    page = Math.max(0, Math.min(page, pageCount - 1));

    entryContainer.clearChildren();
    int offset = page * ENTRIES_PER_PAGE;
    // On the last page this can be fewer than six: 13 entries on page 2 start at offset 12 and
    // show 1 row.
    int count = Math.min(ENTRIES_PER_PAGE, entries.size() - offset);
    for (int index = 0; index < count; index++) {
      FavoriteEntry entry = entries.get(offset + index);
      // Each row captures its own entry for its select and remove callbacks.
      entryContainer.addChild(new FavoriteEntryGui(0, index * ENTRY_HEIGHT, entry,
        entry.getId().equals(selectedEntryId), () -> selectEntry(entry), () -> removeEntry(entry.getId())));
    }

    groupLabel.setString(formatGroupLabel(group, entries.size()));
    updateFillButtonState();
    pageIndicator.setString((page + 1) + "/" + pageCount);
    previousButton.setVisible(!isSimple && page > 0);
    nextButton.setVisible(!isSimple && page < pageCount - 1);
    // Recorded last so draw does not refresh again for the same revision.
    observedRevision = manager.getRevision();
  }

  private void selectGroup(UUID groupId) {
    selectedGroupId = groupId;
    manager.setActiveGroupId(groupId);
    // A group change clears the entry selection and the preview and returns to the first page.
    selectedEntryId = null;
    referenceItem.update(ItemStack.f_41583_, ItemStack.f_41583_, null);
    page = 0;
    refreshEntries();
  }

  private void fillSelectedEntry() {
    ItemStack selectedStack = getSelectedFavoriteStack();
    // Does nothing without a selected, still-existing entry.
    if (!selectedStack.m_41619_()) {
      fillHandler.accept(selectedStack.m_41777_());
    }
  }

  private void extractCurrentGroup() {
    // Empty stacks are dropped before sending; the bridge's false result is reported as no server.
    List<ItemStack> stacks = manager.getEntries(selectedGroupId).stream()
      .map(FavoriteEntry::getStack)
      .filter(stack -> !stack.m_41619_())
      .map(ItemStack::m_41777_)
      .toList();
    if (stacks.isEmpty()) {
      statusText.setString(I18n.m_118938_("gui.telnevan.favorite.extract_empty"));
      return;
    }
    if (FavoriteShareServerBridge.extractGroup(stacks)) {
      statusText.setString(I18n.m_118938_("gui.telnevan.favorite.extract_sent", stacks.size()));
    } else {
      statusText.setString(I18n.m_118938_("gui.telnevan.favorite.extract_no_server"));
    }
  }

  private ItemStack getSelectedFavoriteStack() {
    // Returns ItemStack.f_41583_ both when nothing is selected and when the selected entry has
    // been removed from the manager.
    if (selectedEntryId == null) {
      return ItemStack.f_41583_;
    }
    return manager.getEntry(selectedEntryId)
      .map(FavoriteEntry::getStack)
      .map(ItemStack::m_41777_)
      .orElse(ItemStack.f_41583_);
  }

  private void updateFillButtonState() {
    if (fillButton != null) {
      fillButton.setEnabled(!getSelectedFavoriteStack().m_41619_());
    }
    // Extract depends only on the group having entries, not on the selection.
    extractButton.setEnabled(!manager.getEntries(selectedGroupId).isEmpty());
    // Rename is offered only when the selection resolves to a non-empty stack; otherwise any open
    // name editor is closed.
    boolean hasSelectedEntry = !getSelectedFavoriteStack().m_41619_();
    renameEntryButton.setVisible(hasSelectedEntry);
    if (!hasSelectedEntry) {
      entryNameEditor.close();
    }
  }

  private boolean isCreativePlayer() {
    return Minecraft.m_91087_().f_91074_ != null && Minecraft.m_91087_().f_91074_.m_150110_().f_35937_;
  }

  private String formatGroupLabel(FavoriteGroup group, int entryCount) {
    String defaultPrefix = group.getDefaultPrefix();
    // With prefix "W", name "Swords" and 3 entries the label reads "[W] Swords (3)"; a blank
    // prefix is left out.
    String prefix = defaultPrefix.isBlank() ? "" : "[" + defaultPrefix + "] ";
    return prefix + group.getName() + " (" + entryCount + ")";
  }

  private void openGroupEditor() {
    // Toggles the group editor after first expanding the panel; opening it closes the share view.
    ensureExpanded();
    entryNameEditor.close();
    if (groupEditor.isVisible()) {
      groupEditor.closeAndSave();
      return;
    }
    if (shareGui.isVisible()) {
      shareGui.close();
    }
    groupEditor.open(selectedGroupId);
  }

  private void openShareGui() {
    // Toggles the share view, saving and closing the group editor before opening.
    ensureExpanded();
    entryNameEditor.close();
    if (shareGui.isVisible()) {
      shareGui.close();
      return;
    }
    groupEditor.closeAndSave();
    shareGui.open();
  }

  private void openEntryNameEditor() {
    // Expands first, even when no entry is selected.
    ensureExpanded();
    if (selectedEntryId == null) {
      return;
    }
    groupEditor.closeAndSave();
    shareGui.close();
    manager.getEntry(selectedEntryId).ifPresent(entryNameEditor::open);
  }

  private void ensureExpanded() {
    // Collapse is left first so that simpleMode then toggles simple mode instead of only restoring
    // the panel.
    if (fullyCollapsed) {
      exitFullCollapse();
    }
    if (isSimple) {
      simpleMode();
    }
  }

  private ItemStack getShareStack() {
    // A selected id that no longer resolves gives ItemStack.f_41583_ rather than falling back to
    // the current stack.
    if (selectedEntryId != null) {
      return manager.getEntry(selectedEntryId).map(FavoriteEntry::getStack).orElse(ItemStack.f_41583_);
    }
    return currentStack.m_41777_();
  }

  @Override
  public boolean onMouseScroll(double mouseX, double mouseY, double distance) {
    if (super.onMouseScroll(mouseX, mouseY, distance)) {
      return true;
    }
    // Scrolling up goes to the previous page; any scroll over the focused panel is consumed, even
    // a zero distance.
    if (hasFocus()) {
      if (distance > 0) {
        setPage(page - 1);
      } else if (distance < 0) {
        setPage(page + 1);
      }
      return true;
    }
    return false;
  }

  /**
   * One list row: item icon, display name and a remove button, highlighted when selected or under
   * the mouse.
   */
  private static final class FavoriteEntryGui extends GuiElement {
    private final GuiRect background;
    private final GuiItem itemGui;
    private final Runnable selectionHandler;
    private final boolean selected;

    private FavoriteEntryGui(int x, int y, FavoriteEntry entry, boolean selected, Runnable selectionHandler, Runnable removeHandler) {
      // One pixel shorter than ENTRY_HEIGHT, leaving a gap between rows.
      super(x, y, 150, ENTRY_HEIGHT - 1);
      this.selectionHandler = selectionHandler;
      this.selected = selected;

      // Background opacity runs 0.18 normal, 0.42 selected and 0.52 while hovered.
      background = new GuiRect(0, 0, width, height, selected ? 0xffffcc : 0xffffff);
      background.setOpacity(selected ? 0.42F : 0.18F);
      addChild(background);

      itemGui = new GuiItem(1, 0).setItem(entry.getStack()).setTooltip(true)
        .setCountVisibility(GuiItem.CountMode.never).setResetDepthTest(false);
      addChild(itemGui);

      // Label width leaves room for the icon on the left and the remove button on the right.
      var label = new GuiString(20, 4, width - 43, entry.getDisplayName());
      label.setColor(selected ? 0xffffcc : 0xffffff);
      addChild(label);

      addChild(new GuiButton(width - 9, 3, 16, 10, "x", removeHandler));
    }

    @Override
    public boolean onMouseClick(int mouseX, int mouseY, int button) {
      // Children get the click first, so pressing the remove button does not also select the row.
      if (super.onMouseClick(mouseX, mouseY, button)) {
        return true;
      }
      // Left click selects the entry
      if (button == 0 && hasFocus()) {
        selectionHandler.run();
        return true;
      }
      return false;
    }

    @Override
    protected void onFocus() {
      background.setOpacity(0.52F);
    }

    @Override
    protected void onBlur() {
      // Returns to the selected or normal opacity fixed when the row was built.
      background.setOpacity(selected ? 0.42F : 0.18F);
    }

    @Override
    @Nullable
    public List<Component> getTooltipLines() {
      // Only the item icon gives a tooltip; the rest of the row gives none.
      return itemGui.hasFocus() ? itemGui.getTooltipLines() : null;
    }
  }
}
