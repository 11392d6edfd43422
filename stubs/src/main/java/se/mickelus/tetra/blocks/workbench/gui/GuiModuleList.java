// Stand-in for Tetra's GuiModuleList: the slots of the item on the workbench with the module in each; clicking a slot
// chooses it, hovering one tells the hover handler.
package se.mickelus.tetra.blocks.workbench.gui;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.ItemModule;

public class GuiModuleList extends GuiElement {
    private final Consumer<String> slotClickHandler;
    private final BiConsumer<String, String> hoverHandler;

    public GuiModuleList(int x, int y, Consumer<String> slotClickHandler, BiConsumer<String, String> hoverHandler) {
        super(x, y, 100, 100);
        this.slotClickHandler = slotClickHandler;
        this.hoverHandler = hoverHandler;
    }

    public void update(ItemStack itemStack, ItemStack previewStack, String focusSlot) {
        clearChildren();
        if (itemStack.m_41720_() instanceof IModularItem item) {
            updateMajorModules(item, itemStack, previewStack);
            updateMinorModules(item, itemStack, previewStack);
            setFocus(focusSlot);
        }
    }

    private void updateMajorModules(IModularItem item, ItemStack itemStack, ItemStack previewStack) {
        addSlots(item.getMajorModuleKeys(itemStack), item, itemStack, 0);
    }

    private void updateMinorModules(IModularItem item, ItemStack itemStack, ItemStack previewStack) {
        addSlots(item.getMinorModuleKeys(itemStack), item, itemStack, 50);
    }

    private void addSlots(String[] slots, IModularItem item, ItemStack itemStack, int x) {
        for (int i = 0; i < slots.length; i++) {
            String slot = slots[i];
            ItemModule module = item.getModuleFromSlot(itemStack, slot);
            addChild(new GuiButton(x, i * 14, 48, 12, module != null ? module.getName(itemStack) : slot, () -> slotClickHandler.accept(slot)));
        }
    }

    /** Marks the chosen slot's button. */
    public void setFocus(String slot) {
        getChildren(GuiButton.class).forEach(button -> button.setOpacity(slot == null || button.getText().equals(slot) ? 1 : 0.5f));
    }

    /** The slots' entrance animation (the stand-in shows them at once). */
    public void showAnimation() {
    }
}
