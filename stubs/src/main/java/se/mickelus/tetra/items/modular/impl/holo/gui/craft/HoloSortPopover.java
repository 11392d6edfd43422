// Stand-in for Tetra's HoloSortPopover: the list of sorters to pick from.
package se.mickelus.tetra.items.modular.impl.holo.gui.craft;

import java.util.function.Consumer;

import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.gui.stats.sorting.IStatSorter;

/**
 * One 10-high button per sorter, stacked; a click hands its sorter to onSelect.
 */
public class HoloSortPopover extends GuiElement {
    private final Consumer<IStatSorter> onSelect;

    public HoloSortPopover(int x, int y, Consumer<IStatSorter> onSelect) {
        super(x, y, 60, 0);
        this.onSelect = onSelect;
        isVisible = false;
    }

    public void update(IStatSorter[] sorters) {
        clearChildren();
        for (int i = 0; i < sorters.length; i++) {
            IStatSorter sorter = sorters[i];
            addChild(new GuiButton(0, i * 10, 60, 10, sorter.getName(), () -> onSelect.accept(sorter)));
        }
        setHeight(sorters.length * 10);
    }
}
