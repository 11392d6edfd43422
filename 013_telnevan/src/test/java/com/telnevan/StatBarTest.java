/*
 * Checks when a stat bar is shown and how the workbench stats panel lays out its bars. Nineteen
 * bars are added to the shared static bar list, and their positions are read at GUI scale 2 and at
 * the automatic scale. The finally block takes the extra bars out and resets the scale, because
 * both are shared with every later test.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;
import org.junit.jupiter.api.Test;
import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchStatsGui;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.gui.stats.bar.GuiStatBarTool;
import se.mickelus.tetra.items.modular.ModularItem;
import net.minecraft.client.Minecraft;

class StatBarTest extends TelnevanGame {
    @Test
    void barsShowWhereAnItemChangesTheirStatAndLayInTwoColumnsByGuiScale() {
        ItemStack hammer = new ItemStack(new ModularItem(new Item.Properties()));
        ModularItem.setEffect(hammer, ItemEffect.get("hammer_dig"), 0, 2);
        // Only the hammer carries hammer_dig, at the level 2 set above, so the bar shows where the
        // item changes the stat relative to the empty stack.
        assertTrue(new GuiStatBarTool(0, 0, 59, ToolAction.get("hammer_dig")).shouldShow(client, ItemStack.f_41583_, hammer, null, null));

        Minecraft.m_91087_().f_91066_.m_231928_().m_231514_(2);
        List<GuiStatBar> added = new ArrayList<>();
        // Each bar reads the constant 1 on a 0 to 10 range, so its value plays no part in where it
        // lands.
        for (int i = 0; i < 19; i++) added.add(new GuiStatBar(0, 0, 59, "bar" + i, 0, 10, false, (player, stack) -> 1, null, null));
        WorkbenchStatsGui.bars.addAll(added);
        try {
            new WorkbenchStatsGui(0, 0).update(client, ItemStack.f_41583_, ItemStack.f_41583_, null, null);
            // At scale 2, bar 0 sits at x 3 and bar 1 at x -3 attached bottom right, so
            // neighbouring bars pair off in two columns; bar 18 at x 65 starts a second group.
            assertEquals(List.of(3, -3, 65), List.of(added.get(0).getX(), added.get(1).getX(), added.get(18).getX()));
            // Bar 3 is one row above bar 0, 17 pixels higher (bars 0 and 1 form the first row, 2
            // and 3 the second), and bar 18 starts again at the first row's y of -3.
            assertEquals(List.of(-3, -20, -3), List.of(added.get(0).getY(), added.get(3).getY(), added.get(18).getY()));
            assertEquals(GuiAttachment.bottomRight, added.get(1).getAttachmentPoint());
            Minecraft.m_91087_().f_91066_.m_231928_().m_231514_(0); // auto: the scale the window gives (2 or 3 here: bar 18 opens the second group either way)
            new WorkbenchStatsGui(0, 0).update(client, ItemStack.f_41583_, ItemStack.f_41583_, null, null);
            assertEquals(List.of(3, 65), List.of(added.get(0).getX(), added.get(18).getX()));
        } finally {
            WorkbenchStatsGui.bars.removeAll(added);
            Minecraft.m_91087_().f_91066_.m_231928_().m_231514_(0);
        }
    }
}
