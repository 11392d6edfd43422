package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import com.telnevan.gui.holo.sorter.HighStatSorter;
import com.telnevan.gui.holo.variant.IHoloSchematicSortPopover;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.stats.getter.StatFormat;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectLevel;
import se.mickelus.tetra.gui.stats.sorting.BasicStatSorter;
import se.mickelus.tetra.gui.stats.sorting.IStatSorter;
import se.mickelus.tetra.gui.stats.sorting.StatSorters;
import se.mickelus.tetra.items.modular.ModularItem;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloSortButton;
import se.mickelus.tetra.module.schematic.OutcomePreview;

class SortButtonTest extends TelnevanGame {
    private static final Item MODULAR = new ModularItem(new Item.Properties());

    private static IStatSorter sorter(String effect, boolean high) {
        StatGetterEffectLevel getter = new StatGetterEffectLevel(ItemEffect.get(effect));
        return high ? new HighStatSorter(getter, "tetra.stats." + effect, StatFormat.noDecimal) : new BasicStatSorter(getter, "tetra.stats." + effect, StatFormat.noDecimal);
    }

    private static OutcomePreview with(String effect) {
        ItemStack stack = new ItemStack(MODULAR);
        ModularItem.setEffect(stack, ItemEffect.get(effect), 1, 0);
        return new OutcomePreview("bow/basic_stave", effect, effect, "misc", 0, stack, new ItemStack[0]);
    }

    @AfterEach
    void noSorters() {
        StatSorters.staticSorters = List.of();
    }

    // job 14
    @Test
    void theSortMenuListsTheSortersOfThePreviewsByPriorityThenNameAndCutsTheChosenName() {
        StatSorters.staticSorters = List.of(sorter("zeal", false), sorter("draw", false), sorter("unused", false), sorter("glow", true));
        List<IStatSorter> chosen = new ArrayList<>();
        GuiElement screen = new GuiElement(0, 0, 300, 200);
        HoloSortButton button = new HoloSortButton(10, 10, chosen::add);
        screen.addChild(button);
        button.update(new OutcomePreview[] {with("draw"), with("zeal"), with("glow")});
        Gui.click(screen, button);
        IHoloSchematicSortPopover popover = Gui.find(button, IHoloSchematicSortPopover.class).get(0);
        assertEquals(List.of("Choose", "§7tetra.stats.glow", "Draw Strength", "tetra.stats.zeal"), Gui.strings(popover));
        GuiClickable draw = Gui.find(popover, GuiClickable.class).stream().filter(item -> Gui.strings(item).equals(List.of("Draw Strength")))
                .findFirst().orElseThrow();
        Gui.click(screen, draw);
        assertEquals("Draw Strength", chosen.get(0).getName());
        assertEquals("Draw", Gui.find(button, GuiString.class).get(0).getString());
    }
}
