// Stand-in for Tetra's HoloSortButton: picks the stat the variants are sorted by, from a popover of the sorters that
// apply to the shown variants.
package se.mickelus.tetra.items.modular.impl.holo.gui.craft;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.gui.GuiTextures;
import se.mickelus.tetra.gui.stats.sorting.IStatSorter;
import se.mickelus.tetra.gui.stats.sorting.StatSorters;
import se.mickelus.tetra.module.schematic.OutcomePreview;

public class HoloSortButton extends GuiElement {
    private final List<Component> tooltip;
    private final GuiString label;
    private final GuiTexture icon;
    private final HoloSortPopover popover;
    Consumer<IStatSorter> onSelect;

    public HoloSortButton(int x, int y, Consumer<IStatSorter> onSelect) {
        super(x, y, 60, 9);
        this.onSelect = onSelect;
        icon = new GuiTexture(-3, -3, 16, 16, 48, 0, GuiTextures.holo);
        addChild(icon);
        label = new GuiString(11, 0, StatSorters.none.getName());
        addChild(label);
        popover = new HoloSortPopover(0, 11, this::select);
        addChild(popover);
        tooltip = Collections.singletonList(Component.m_237115_("tetra.holo.craft.variants_sort"));
    }

    private void select(IStatSorter sorter) {
        label.setString(sorter.getName());
        togglePopover(false);
        onSelect.accept(sorter);
    }

    /** Offers the sorters that apply to at least one of the previews. */
    public void update(OutcomePreview[] previews) {
        label.setString(StatSorters.none.getName());
        Player player = Minecraft.m_91087_().f_91074_;
        popover.update(StatSorters.staticSorters.stream()
                .filter(sorter -> Arrays.stream(previews).anyMatch(preview -> sorter.shouldShow(player, preview.itemStack)))
                .toArray(IStatSorter[]::new));
        togglePopover(false);
    }

    private void togglePopover(boolean visible) {
        popover.setVisible(visible);
    }

    @Override
    public boolean onMouseClick(int x, int y, int button) {
        if (hasFocus()) {
            togglePopover(!popover.isVisible());
            return true;
        }
        togglePopover(false);
        return super.onMouseClick(x, y, button);
    }

    @Override
    public List<Component> getTooltipLines() {
        return hasFocus() && !popover.isVisible() ? tooltip : super.getTooltipLines();
    }

    public boolean isBlockingFocus() {
        return popover.isVisible() && popover.hasFocus();
    }
}
