/*
 * Shows one of several item stacks at a time in the module view, with page buttons, a page label
 * and buttons that save weapons to a favorites manager. Each update copies the given stacks and
 * their matching preview stacks into parallel lists, clamps the current page and rebuilds.
 * rebuildPage hands the module drawing to IGuiModule.update, which clears all children, and then
 * adds the favorite and paging controls on top. The page index and focus slot persist across
 * updates, so a new list keeps the same page wherever that page still exists.
 */
package com.calvinix.client.mutil.gui;

import com.telnevan.gui.favorite.FavoriteToast;
import com.telnevan.gui.favorite.WeaponFavoriteManager;
import com.telnevan.gui.mutil.button.IGuiButton;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiRect;
import se.mickelus.mutil.gui.GuiStringSmall;
import se.mickelus.tetra.items.modular.IModularItem;

public class IGuiModuleList extends IGuiModule {
    private static final int MODULE_LEFT = -28;
    private static final int MODULE_TOP = -7;
    private static final int MODULE_WIDTH = 48;
    private static final int MODULE_HEIGHT = 48;
    private static final int CONTROL_HEIGHT = 10;
    /**
     * Computed once, when the class initialises, from the label text through the client's
     * Minecraft instance.
     */
    private static final int PAGE_BUTTON_WIDTH = Minecraft.m_91087_().f_91062_.m_92895_(">");
    private static final int FAVORITE_BUTTON_WIDTH = Minecraft.m_91087_().f_91062_.m_92895_("收藏单个");
    /**
     * itemStacks and previewStacks are parallel: index i of each belongs to page i, and after
     * update both always have the same size.
     */
    private final List<ItemStack> itemStacks = new ArrayList<>();
    private final List<ItemStack> previewStacks = new ArrayList<>();
    private int page;
    private String focusSlot;
    private String outputGroupName = "";
    private static final DateTimeFormatter GROUP_TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy/M/d/H:mm");

    public IGuiModuleList(int x, int y, Consumer<String> slotClickHandler, BiConsumer<String, String> hoverHandler) {
        super(x, y, slotClickHandler, hoverHandler);
    }

    @Override
    public void update(ItemStack itemStack, ItemStack previewStack, String focusSlot) {
        // A single stack becomes a one-page list, so no page controls appear.
        update(Collections.singletonList(normalizeStack(itemStack)), Collections.singletonList(normalizeStack(previewStack)), focusSlot);
    }

    public void update(List<ItemStack> itemStacks, String focusSlot) {
        update(itemStacks, Collections.emptyList(), focusSlot);
    }

    public void update(List<ItemStack> itemStacks, List<ItemStack> previewStacks, String focusSlot) {
        this.itemStacks.clear();
        this.previewStacks.clear();
        if (itemStacks != null) {
            for (int i = 0; i < itemStacks.size(); i++) {
                ItemStack itemStack = normalizeStack(itemStacks.get(i));
                this.itemStacks.add(itemStack.m_41777_());
                // A null or shorter preview list falls back to ItemStack.f_41583_ for the missing
                // entries, which keeps both lists the same length.
                ItemStack previewStack = previewStacks != null && i < previewStacks.size()
                        ? normalizeStack(previewStacks.get(i))
                        : ItemStack.f_41583_;
                this.previewStacks.add(previewStack.m_41777_());
            }
        }

        this.focusSlot = focusSlot;
        // Clamping keeps a page carried over from the previous list valid: page 4 with a new
        // 3-stack list becomes 2, and an empty list gives page 0.
        page = clampPage(page);
        rebuildPage();
    }

    /**
     * Rebuilds only when the clamped page differs, so pressing past either end does nothing.
     */
    public void setPage(int page) {
        int newPage = clampPage(page);
        if (this.page != newPage) {
            this.page = newPage;
            rebuildPage();
        }
    }

    public int getPage() {
        return page;
    }

    /**
     * Never below 1, so an empty list still reports one page and clampPage never yields -1.
     */
    public int getPageCount() {
        return Math.max(1, itemStacks.size());
    }

    public ItemStack getCurrentStack() {
        // clampPage keeps page within 0..size-1, so the get stays in range whenever the list is
        // non-empty.
        return itemStacks.isEmpty() ? ItemStack.f_41583_ : itemStacks.get(page);
    }

    public void setOutputGroupName(String groupName) {
        outputGroupName = groupName == null ? "" : groupName.trim();
    }

    private void rebuildPage() {
        ItemStack itemStack = getCurrentStack();
        ItemStack previewStack = itemStacks.isEmpty() ? ItemStack.f_41583_ : previewStacks.get(page);
        // super.update clears every child first, which is why the controls below have to be added
        // again after it on each rebuild.
        super.update(itemStack, previewStack, focusSlot);

        if (!itemStack.m_41619_() && itemStack.m_41720_() instanceof IModularItem) {
            addFavoriteControls();
        }

        if (itemStacks.size() > 1) {
            addPageControls();
        }
    }

    private void addFavoriteControls() {
        // The controls sit 2 pixels above the module texture's bottom edge: -7 + 48 - 2 = 39.
        int y = MODULE_TOP + MODULE_HEIGHT - 2;
        int padding = 4;
        // The backing rectangle covers the module width plus, on each side, one page button, one
        // favorite button and padding+1; its left edge starts that same distance left of
        // MODULE_LEFT, so it is symmetric around the module.
        int w = (PAGE_BUTTON_WIDTH + FAVORITE_BUTTON_WIDTH + padding + 1) * 2 + MODULE_WIDTH;
        addChild(new GuiRect(MODULE_LEFT - PAGE_BUTTON_WIDTH - FAVORITE_BUTTON_WIDTH - (padding + 1), y - 2, w, CONTROL_HEIGHT + padding, 0));
        addChild(new GuiRect(padding, y, FAVORITE_BUTTON_WIDTH, CONTROL_HEIGHT, 0));
        addChild(new IGuiButton(-12 - FAVORITE_BUTTON_WIDTH, y, FAVORITE_BUTTON_WIDTH, CONTROL_HEIGHT, "收藏单个", this::favoriteCurrentStack));
        addChild(new IGuiButton(padding, y, FAVORITE_BUTTON_WIDTH, CONTROL_HEIGHT, "收藏整组", this::favoriteAllStacks));
    }

    private void addPageControls() {
        int y = MODULE_TOP + MODULE_HEIGHT - 2;
        // Previous sits left of the single-favorite button and next sits right of the
        // group-favorite button; at either end the button is hidden instead of removed.
        GuiButton prevButton = new GuiButton(MODULE_LEFT - PAGE_BUTTON_WIDTH - FAVORITE_BUTTON_WIDTH - 2, y, PAGE_BUTTON_WIDTH, CONTROL_HEIGHT, "<", () -> setPage(page - 1));
        prevButton.setVisible(page > 0);
        addChild(prevButton);

        GuiButton nextButton = new GuiButton(MODULE_LEFT + MODULE_WIDTH + FAVORITE_BUTTON_WIDTH + 2, y, PAGE_BUTTON_WIDTH, CONTROL_HEIGHT, ">", () -> setPage(page + 1));
        nextButton.setVisible(page < getPageCount() - 1);
        addChild(nextButton);

        // Shows the 1-based page over the count, for example 2/3 for page index 1 of three stacks;
        // it is centred under the module texture once its width is known.
        GuiStringSmall label = new GuiStringSmall(0, MODULE_TOP + MODULE_HEIGHT + 2, (page + 1) + "/" + getPageCount());

        label.setColor(0x7F7F7F);
        label.setX(MODULE_LEFT + (MODULE_WIDTH - label.getWidth()) / 2);
        addChild(label);
    }

    private void favoriteCurrentStack() {
        // The toast appears only when addToActiveGroup reports success.
        if (WeaponFavoriteManager.getInstance().addToActiveGroup(getCurrentStack(), "gui.module_list.single")) {
            FavoriteToast.show(Component.m_237115_("gui.telnevan.favorite.toast.title"), Component.m_237115_("gui.telnevan.favorite.added"));
        }
    }

    private void favoriteAllStacks() {
        // Only stacks that pass the same modular-item check as rebuildPage are saved; when none
        // do, no group is created and no toast shows.
        List<ItemStack> stacks = itemStacks.stream()
                .filter(itemStack -> !itemStack.m_41619_() && itemStack.m_41720_() instanceof IModularItem)
                .map(ItemStack::m_41777_)
                .toList();
        if (stacks.isEmpty()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // Without a player the owner falls back to "Player"; an empty group name, which
        // setOutputGroupName produces for null or blank input, is replaced by the owner plus the
        // local time in yyyy/M/d/H:mm form.
        String owner = minecraft.f_91074_ == null ? "Player" : minecraft.f_91074_.m_36316_().getName();
        String groupName = outputGroupName.isEmpty()
                ? owner + "-" + LocalDateTime.now().format(GROUP_TIME_FORMAT)
                : outputGroupName;
        UUID groupId = WeaponFavoriteManager.getInstance().createGroupFromStacks(groupName, stacks, "gui.module_list.group");
        // The new group becomes the active group, which is the one favoriteCurrentStack adds to
        // afterwards.
        WeaponFavoriteManager.getInstance().setActiveGroupId(groupId);
        FavoriteToast.show(Component.m_237115_("gui.telnevan.favorite.toast.title"), Component.m_237115_("gui.telnevan.favorite.toast.group_created"));
    }

    private int clampPage(int page) {
        return Math.max(0, Math.min(page, getPageCount() - 1));
    }

    private static ItemStack normalizeStack(ItemStack itemStack) {
        return itemStack == null ? ItemStack.f_41583_ : itemStack;
    }
}
