package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;

import com.telnevan.gui.holo.scroll.sorter.IHoloScrollSortPopover;
import com.telnevan.gui.holo.variant.IHoloSchematicSortPopover;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.stats.getter.StatFormat;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectLevel;
import se.mickelus.tetra.gui.stats.sorting.BasicStatSorter;
import se.mickelus.tetra.gui.stats.sorting.IStatSorter;
import se.mickelus.tetra.gui.stats.sorting.StatSorters;
import se.mickelus.tetra.items.modular.ModularItem;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloSortButton;
import se.mickelus.tetra.module.schematic.OutcomePreview;

class PopoverTest extends AtTheHolosphere {
    private static final List<IStatSorter> STOCK = StatSorters.staticSorters;

    @AfterEach
    void stockSorters() {
        StatSorters.staticSorters = STOCK;
    }

    private static List<String> shown(GuiElement popover) {
        return Gui.strings(popover).stream().filter(s -> s.startsWith("tetra.stats.e")).toList();
    }

    /** Twelve sorters, each for an effect a preview has. */
    private static HoloSortButton twelveSorterButton(GuiElement screen) {
        ItemStack stack = new ItemStack(new ModularItem(new Item.Properties()));
        StatSorters.staticSorters = IntStream.range(10, 22).mapToObj(i -> {
            ModularItem.setEffect(stack, ItemEffect.get("e" + i), 1, 0);
            return new BasicStatSorter(new StatGetterEffectLevel(ItemEffect.get("e" + i)), "tetra.stats.e" + i, StatFormat.noDecimal);
        }).map(IStatSorter.class::cast).toList();
        HoloSortButton button = new HoloSortButton(10, 10, sorter -> {});
        screen.addChild(button);
        button.update(new OutcomePreview[] {new OutcomePreview(null, "v", "v", "misc", 0, stack, new ItemStack[0])});
        return button;
    }

    // job 25
    @Test
    void theSortPopoverShowsTenSortersAPageAndPagesWithExtraHoloPagesKeysAndTheWheel() {
        GuiElement screen = new GuiElement(0, 0, 300, 300);
        HoloSortButton button = twelveSorterButton(screen);
        Gui.click(screen, button);
        IHoloSchematicSortPopover popover = Gui.find(button, IHoloSchematicSortPopover.class).get(0);
        assertEquals(10, shown(popover).size());
        assertTrue(Gui.strings(popover).contains("1/2"));
        screen.onKeyPress(GLFW.GLFW_KEY_PAGE_DOWN, 0, 0);
        assertEquals(List.of("tetra.stats.e20", "tetra.stats.e21"), shown(popover));
        int[] at = Gui.at(screen, popover).orElseThrow();
        screen.updateFocusState(0, 0, at[0] + 2, at[1] + 2);
        screen.onMouseScroll(at[0] + 2, at[1] + 2, -1);
        assertEquals(10, shown(popover).size());
    }

    @Test
    void anotherPopoverKeepsItsSevenAPageOnceTheHolosphereBuiltItsSortButtons() {
        open(HoloPage.valueOf("SCROLL"));
        IHoloScrollSortPopover slots = new IHoloScrollSortPopover(0, 0, slot -> {});
        slots.update(IntStream.range(0, 9).mapToObj(i -> "slot" + i).toList());
        assertEquals(7, Gui.find(slots, GuiClickable.class).size() - 1);
    }
}
