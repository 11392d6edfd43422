/*
 * Shows one of several equipment stacks at a time, one page per stack, on top of the single-stack
 * module view of IGuiModule. Each update copies the stacks into two lists of equal length, one of
 * originals and one of previews, then clamps the current page and calls rebuildPage. rebuildPage
 * hands that page's pair to the parent's update. It then adds favourite buttons, and with two or
 * more stacks also previous/next buttons and a page counter. Page buttons call setPage; favourite
 * buttons pass stacks to WeaponFavoriteManager and show a FavoriteToast.
 */
package com.telnevan.gui.mutil;

import com.telnevan.gui.favorite.FavoriteToast;
import com.telnevan.gui.favorite.WeaponFavoriteManager;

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
import se.mickelus.mutil.gui.GuiStringSmall;
import se.mickelus.tetra.items.modular.IModularItem;

/**
 * 模块列表，可在多个装备之间翻页。
 */
public class IGuiModuleList extends IGuiModule {

    private static final int MODULE_LEFT = -28;
    private static final int MODULE_TOP = -7;
    private static final int MODULE_WIDTH = 48;
    private static final int MODULE_HEIGHT = 48;
    private static final int CONTROL_HEIGHT = 10;
    private static final int PAGE_BUTTON_WIDTH = 9;
    private static final int FAVORITE_BUTTON_WIDTH = 22;
    private static final DateTimeFormatter GROUP_TIME_FORMAT =
            DateTimeFormatter.ofPattern("yyyy/M/d/H:mm");

    /**
     * Parallel lists: index i in previewStacks belongs to index i in itemStacks, and the page
     * number indexes both.
     */
    private final List<ItemStack> itemStacks = new ArrayList<>();
    private final List<ItemStack> previewStacks = new ArrayList<>();
    private int page;
    private String focusSlot;
    private String groupName;

    public IGuiModuleList(int x, int y,
                          Consumer<String> slotClickHandler,
                          BiConsumer<String, String> hoverHandler) {
        super(x, y, slotClickHandler, hoverHandler);
    }

    /**
     * 只显示传入的单个装备。
     */
    @Override
    public void update(ItemStack itemStack, ItemStack previewStack, String focusSlot) {
        // Routes the single-stack case through the list version, so the page count becomes 1 and
        // no page buttons appear; null stacks become ItemStack.f_41583_.
        update(Collections.singletonList(normalizeStack(itemStack)),
                Collections.singletonList(normalizeStack(previewStack)),
                focusSlot);
    }

    /**
     * 只更新装备列表和焦点槽位，不带预览装备。
     */
    public void update(List<ItemStack> itemStacks, String focusSlot) {
        update(itemStacks, Collections.emptyList(), focusSlot);
    }

    /**
     * 更新收藏组装备列表。
     */
    public void update(List<ItemStack> itemStacks, List<ItemStack> previewStacks, String focusSlot) {
        this.itemStacks.clear();
        this.previewStacks.clear();

        if (itemStacks != null) {
            for (int index = 0; index < itemStacks.size(); index++) {
                ItemStack stack = normalizeStack(itemStacks.get(index));

                // 分别保存原样式装备和预览装备，翻页时两个图层同步切换。
                this.itemStacks.add(stack.m_41777_());

                // A preview list that is null or shorter fills its missing entries with
                // ItemStack.f_41583_. This keeps both lists the same length, which
                // previewStacks.get(page) in rebuildPage relies on.
                ItemStack preview = previewStacks != null && index < previewStacks.size()
                        ? normalizeStack(previewStacks.get(index))
                        : ItemStack.f_41583_;
                this.previewStacks.add(preview.m_41777_());
            }
        }

        this.focusSlot = focusSlot;
        // The old page survives an update but is clamped: page 3 with a new two-stack list becomes
        // page 1, and an empty or null list gives page 0.
        this.page = clampPage(this.page);
        rebuildPage();
    }

    /**
     * 切换到指定页。
     */
    public void setPage(int page) {
        int targetPage = clampPage(page);
        // Rebuilds only when the clamped page differs, so a request past either end does nothing.
        if (this.page != targetPage) {
            this.page = targetPage;
            rebuildPage();
        }
    }

    public int getPage() {
        return this.page;
    }

    public int getPageCount() {
        // Never below 1, so clampPage on an empty list gives max(0, min(page, 0)) = 0.
        return Math.max(1, this.itemStacks.size());
    }

    public ItemStack getCurrentStack() {
        return this.itemStacks.isEmpty() ? ItemStack.f_41583_ : this.itemStacks.get(this.page);
    }

    /**
     * 设置“整组收藏”使用的组名；为空时使用玩家名加当前时间。
     */
    public IGuiModuleList setGroupName(String groupName) {
        this.groupName = groupName == null || groupName.isBlank() ? null : groupName.trim();
        return this;
    }

    private void rebuildPage() {
        ItemStack currentStack = getCurrentStack();
        ItemStack currentPreview = this.itemStacks.isEmpty()
                ? ItemStack.f_41583_
                : this.previewStacks.get(this.page);

        // Calls super.update directly; this class's single-stack update would replace the lists
        // with one entry and recurse back into rebuildPage.
        super.update(currentStack, currentPreview, this.focusSlot);
        // Favourite buttons appear only when m_41619_ is false for the stack and its m_41720_ is
        // an IModularItem.
        if (!currentStack.m_41619_() && currentStack.m_41720_() instanceof IModularItem) {
            addFavoriteControls();
        }

        if (this.itemStacks.size() > 1) {
            addPageControls();
        }
    }

    private void addFavoriteControls() {
        addChild(new GuiButton(MODULE_LEFT, -18, FAVORITE_BUTTON_WIDTH, CONTROL_HEIGHT,
                "收藏", this::favoriteCurrentStack));
        addChild(new GuiButton(-2, -18, FAVORITE_BUTTON_WIDTH, CONTROL_HEIGHT,
                "整组", this::favoriteAllStacks));
    }

    private void addPageControls() {
        final int buttonY = 12;

        // Previous sits just left of the module at x = -28 - 9 - 2 = -39; next sits just right at
        // -28 + 48 + 2 = 22.
        GuiButton previousButton = new GuiButton(MODULE_LEFT - PAGE_BUTTON_WIDTH - 2, buttonY,
                PAGE_BUTTON_WIDTH, CONTROL_HEIGHT, "<", () -> setPage(this.page - 1));
        // Buttons are recreated on every rebuild, so visibility follows the page: previous is
        // hidden on the first page, next on the last.
        previousButton.setVisible(this.page > 0);
        addChild(previousButton);

        GuiButton nextButton = new GuiButton(MODULE_LEFT + MODULE_WIDTH + 2, buttonY,
                PAGE_BUTTON_WIDTH, CONTROL_HEIGHT, ">", () -> setPage(this.page + 1));
        nextButton.setVisible(this.page < getPageCount() - 1);
        addChild(nextButton);

        GuiStringSmall pageIndicator = new GuiStringSmall(0, 43, (this.page + 1) + "/" + getPageCount());
        pageIndicator.setColor(0x7f7f7f);
        // Centres the counter under the module: for text 20 pixels wide, x = -28 + (48 - 20) / 2 =
        // -14.
        pageIndicator.setX(MODULE_LEFT + (MODULE_WIDTH - pageIndicator.getWidth()) / 2);
        addChild(pageIndicator);
    }

    private void favoriteCurrentStack() {
        if (WeaponFavoriteManager.getInstance().addToActiveGroup(getCurrentStack(), "gui.module_list.single")) {
            FavoriteToast.show(Component.m_237115_("gui.telnevan.favorite.toast.title"),
                    Component.m_237115_("gui.telnevan.favorite.added"));
        }
    }

    private void favoriteAllStacks() {
        // Only modular stacks join the group; when there are none, the method returns without
        // creating a group or showing a toast.
        List<ItemStack> modularStacks = this.itemStacks.stream()
                .filter(stack -> !stack.m_41619_() && stack.m_41720_() instanceof IModularItem)
                .map(ItemStack::m_41777_)
                .toList();
        if (modularStacks.isEmpty()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        String ownerName = minecraft.f_91074_ == null ? "Player" : minecraft.f_91074_.m_36316_().getName();
        // A name from setGroupName wins; otherwise the name is built at click time, so it carries
        // the minute of each click.
        String outputGroupName = this.groupName != null
                ? this.groupName
                : ownerName + "-" + LocalDateTime.now().format(GROUP_TIME_FORMAT);

        UUID groupId = WeaponFavoriteManager.getInstance()
                .createGroupFromStacks(outputGroupName, modularStacks, "gui.module_list.group");
        WeaponFavoriteManager.getInstance().setActiveGroupId(groupId);
        FavoriteToast.show(Component.m_237115_("gui.telnevan.favorite.toast.title"),
                Component.m_237115_("gui.telnevan.favorite.toast.group_created"));
    }

    private int clampPage(int page) {
        return Math.max(0, Math.min(page, getPageCount() - 1));
    }

    private static ItemStack normalizeStack(ItemStack stack) {
        return stack == null ? ItemStack.f_41583_ : stack;
    }

}
