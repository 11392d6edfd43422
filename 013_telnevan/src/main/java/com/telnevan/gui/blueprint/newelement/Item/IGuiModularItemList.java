/*
 * Shows a paged, two-column list of item stacks and hands a clicked one to the consumer given at
 * construction. setItems drops stacks whose m_41720_().toString() is in ITEM_BLACKLIST, returns to
 * the first page and rebuilds. setPage clamps the index and rebuilds. updatePage is the one place
 * that recreates the entries and sets the visibility of the empty text and the two page buttons.
 * The page index and the itemStacks array are the shared state, and the buttons and mouse scroll
 * move one page at a time.
 */
package com.telnevan.gui.blueprint.newelement.Item;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.GuiText;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.gui.GuiTextures;

@ParametersAreNonnullByDefault
public class IGuiModularItemList extends GuiElement {
    /**
     * Entries per page: two columns of six rows, matching the i / 6 and i % 6 layout in
     * updatePage.
     */
    private static final int PAGE_LENGTH = 12;

    private final Consumer<ItemStack> itemSelectionConsumer;

    private final GuiElement listGroup;
    private final GuiButton buttonBack;
    private final GuiButton buttonForward;
    private final GuiText emptyStateText;

    /**
     * Starts empty so getNumPages and updatePage work before setItems is first called.
     */
    private ItemStack[] itemStacks = new ItemStack[0];

    private int page = 0;

    /**
     * Each incoming stack's m_41720_().toString() is checked against this set in setItems, and a
     * match drops the stack.
     */
    private static final Set<String> ITEM_BLACKLIST = Set.of(
            "head", "legs", "chest", "feet", "modular_artifact",
            "sword_renew1", "pickarang", "wu_sword"
    );

    public IGuiModularItemList(int x, int y, Consumer<ItemStack> itemSelectionConsumer) {
        super(x, y, 224, 67);

        int headerHeight = 20;
        int bodyHeight = 30;
        int footerHeight = 20;

        // Five strips of the workbench texture stacked to draw the panel background; the middle
        // three reuse the same source region at v = 48 + 20.
        GuiTexture frame = new GuiTexture(-4, -4, 239, headerHeight, 0, 48, GuiTextures.workbench);
        GuiTexture header = new GuiTexture(-4, -4 + headerHeight, 239, bodyHeight, 0, 48 + headerHeight, GuiTextures.workbench);
        GuiTexture body = new GuiTexture(-4, -4 + header.getY() + bodyHeight, 239, bodyHeight, 0, 48 + headerHeight, GuiTextures.workbench);
        GuiTexture footer = new GuiTexture(-4, -4 + header.getY() + bodyHeight + 14, 239, bodyHeight, 0, 48 + headerHeight, GuiTextures.workbench);
        GuiTexture bottom = new GuiTexture(-4, -4 + body.getY() + bodyHeight + 5, 239, footerHeight, 0, 48 + headerHeight + bodyHeight, GuiTextures.workbench);

        addChild(frame);
        addChild(header);
        addChild(body);
        addChild(footer);
        addChild(bottom);

        listGroup = new GuiElement(3, 3, width - 6, height - 6);
        addChild(listGroup);

        // Both buttons sit at x = width, just right of the list; with height 67 the back button's
        // y is 67 + 4 - 60 + 6 - 10 - 5 = 2 and the forward button's is 17.
        buttonBack = new GuiButton(width, height + 4 - 60 + 6 - 10 - 5, 45, 12, I18n.m_118938_("tetra.workbench.schematic_list.previous"), () -> setPage(page - 1));
        addChild(buttonBack);

        buttonForward = new GuiButton(width, height + 4 - 60 + 6, 30, 12, I18n.m_118938_("tetra.workbench.schematic_list.next"), () -> setPage(page + 1));
        addChild(buttonForward);

        emptyStateText = new GuiText(10, 23, 204, ChatFormatting.GRAY + "No modular items available");
        addChild(emptyStateText);

        this.itemSelectionConsumer = itemSelectionConsumer;

        // Runs after the consumer is assigned; with no items it shows the empty text and hides
        // both buttons.
        updatePage();
    }

    @Override
    public List<Component> getTooltipLines() {
        // Only the page buttons get a tooltip; null otherwise.
        if (buttonForward.hasFocus() || buttonBack.hasFocus()) {
            return Collections.singletonList(Component.m_237115_("tetra.telnevan.craft.GuiSchematicList.tooltip"));
        }

        return null;
    }

    @Override
    public boolean onMouseScroll(double x, double y, double delta) {
        // Children get the scroll first, so an entry that handles it keeps it.
        if (super.onMouseScroll(x, y, delta)) {
            return true;
        }

        // Positive delta goes back and negative goes forward, each only while that button is
        // shown; the scroll is consumed whenever the list or a button has focus, even if the page
        // does not change.
        if (hasFocus() || buttonForward.hasFocus() || buttonBack.hasFocus()) {
            if (delta > 0 && buttonBack.isVisible()) {
                setPage(getPage() - 1);
            } else if (delta < 0 && buttonForward.isVisible()) {
                setPage(getPage() + 1);
            }
            return true;
        }

        return false;
    }

    public void setItems(Collection<ItemStack> itemStacks) {
        // Each stack is passed through m_41777_ before the blacklist check, and that result is
        // what the list keeps.
        this.itemStacks = itemStacks.stream()
                .map(ItemStack::m_41777_)
                .filter(itemStack -> !ITEM_BLACKLIST.contains(itemStack.m_41720_().toString())) // 过滤黑名单中的物品
                .toArray(ItemStack[]::new);
        // A new item set always starts on the first page, since the old index may be past the new
        // end.
        page = 0;
        updatePage();
    }

    private int getPage() {
        return page;
    }

    private void setPage(int page) {
        // Clamps into 0 .. getNumPages() - 1; with 25 items there are 3 pages, so setPage(5) lands
        // on 2 and setPage(-1) on 0.
        this.page = Math.max(0, Math.min(page, getNumPages() - 1));
        updatePage();
    }

    private int getNumPages() {
        // Never below 1, so an empty list still has page 0 and the clamp in setPage has a valid
        // upper bound.
        return Math.max(1, (int) Math.ceil(itemStacks.length / (double) PAGE_LENGTH));
    }

    private void updatePage() {
        int offset = page * PAGE_LENGTH;
        // For page 2 of 25 items the offset is 24 and count is min(12, 1) = 1; max(0, ...) keeps
        // the count from going negative.
        int count = Math.max(0, Math.min(PAGE_LENGTH, itemStacks.length - offset));

        listGroup.clearChildren();
        for (int i = 0; i < count; i++) {
            final ItemStack itemStack = itemStacks[offset + i];
            // Entry i goes to column i / 6 (109 px wide) and row i % 6 (14 px high); at click time
            // the handler passes m_41777_ of the stored stack to the consumer.
            listGroup.addChild(new IGuiModularItemList.ItemEntry(i / 6 * 109, (i % 6) * 14, itemStack, () -> itemSelectionConsumer.accept(itemStack.m_41777_())));
        }

        // The empty text follows the whole item list, and the buttons follow the page: back from
        // page 1 on, forward until the last page.
        emptyStateText.setVisible(itemStacks.length == 0);
        buttonBack.setVisible(page > 0);
        buttonForward.setVisible(page < getNumPages() - 1);
    }

    /**
     * A 109 by 14 clickable row with a faint border, a fixed texture, and a label looked up under
     * "tetra.holo.craft." plus the item's string form.
     */
    private static class ItemEntry extends GuiClickable {
        private final GuiTexture border;
        private final GuiString label;

        private ItemEntry(int x, int y, ItemStack itemStack, Runnable onClickHandler) {
            super(x, y, 109, 14, onClickHandler);

            border = new GuiTexture(0, 2, 16, 9, 52, 3, GuiTextures.workbench);
            border.setOpacity(0.3f);
            border.setColor(0xffffff);
            addChild(border);

            GuiTexture dragArea = new GuiTexture(3, 2, 9, 9, 128, 32, GuiTextures.workbench);
            addChild(dragArea);

            label = new GuiString(18, 3, width - 18, I18n.m_118938_("tetra.holo.craft." + itemStack.m_41720_().toString()));
            label.setColor(0xffffff);
            addChild(label);
        }

        @Override
        protected void onFocus() {
            // Focus brightens the border and tints the label; onBlur restores the constructor's
            // values.
            border.setOpacity(0.6f);
            label.setColor(0xffffcc);
        }

        @Override
        protected void onBlur() {
            border.setOpacity(0.3f);
            label.setColor(0xffffff);
        }
    }
}
