/*
 * Draws a progress panel over JEI's ingredient grid while a rebuild is running. The handler runs
 * after JEI has drawn its overlay each frame. It reads the rebuilding flag and the scanned and
 * total counts from JeiOptimizeProgressTracker, which the async filter builder mixin updates. It
 * then centers a dark panel in the grid's slot area and prints a title line plus a status line.
 */
package com.sydaria.mixin.jei;

import com.sydaria.client.jei.JeiOptimizeProgressTracker;

import mezz.jei.common.util.ImmutableRect2i;
import mezz.jei.gui.overlay.IngredientGridWithNavigation;
import mezz.jei.gui.overlay.IngredientListOverlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = IngredientListOverlay.class, remap = false)
public abstract class IngredientListOverlayMixin {

    /**
     * JEI's own grid, used only to find the slot area that the panel is centered in.
     */
    @Shadow
    @Final
    private IngredientGridWithNavigation contents;

    @Inject(
            method = "drawScreen",
            at = @At("TAIL")
    )
    private void sydaria$draw_rebuild_notice(Minecraft minecraft, GuiGraphics gui_graphics, int mouse_x, int mouse_y,
                                             float partial_tick, CallbackInfo callback_info) {
        // When no rebuild is in progress, nothing is drawn and JEI's overlay is left untouched.
        if (!JeiOptimizeProgressTracker.is_rebuilding()) {
            return;
        }

        ImmutableRect2i grid_area = this.contents.getSlotBackgroundArea();
        // An empty slot area gives nothing to center on, so the panel is skipped.
        if (grid_area.isEmpty()) {
            return;
        }

        // The width is the grid width minus 8, clamped to 96..150. For example, a 200-wide grid
        // gives 150, a 120-wide grid gives 112, and a 60-wide grid gives 96, which is wider than
        // the grid.
        int panel_width = Math.min(Math.max(grid_area.getWidth() - 8, 96), 150);
        int panel_height = 34;
        // Integer division centers the panel. If the panel is wider than the grid, the offset is
        // negative and the panel extends past both edges.
        int panel_x = grid_area.getX() + (grid_area.getWidth() - panel_width) / 2;
        int panel_y = grid_area.getY() + (grid_area.getHeight() - panel_height) / 2;
        int center_x = panel_x + panel_width / 2;
        int scanned_count = JeiOptimizeProgressTracker.get_scanned_count();
        int total_count = JeiOptimizeProgressTracker.get_total_count();

        gui_graphics.m_280509_(panel_x, panel_y, panel_x + panel_width, panel_y + panel_height, 0xD0181818);
        gui_graphics.m_280653_(
                minecraft.f_91062_,
                Component.m_237115_("gui.sydaria.jei_index.rebuilding"),
                center_x,
                panel_y + 6,
                0xFFFFFF
        );

        // While some elements are still unscanned, the line shows scanned/total. Once scanned
        // reaches or passes total, the building message replaces it.
        if (scanned_count < total_count) {
            gui_graphics.m_280653_(
                    minecraft.f_91062_,
                    Component.m_237110_("gui.sydaria.jei_index.scanning", scanned_count, total_count),
                    center_x,
                    panel_y + 19,
                    0xC9E4FF
            );
        } else {
            gui_graphics.m_280653_(
                    minecraft.f_91062_,
                    Component.m_237115_("gui.sydaria.jei_index.building"),
                    center_x,
                    panel_y + 19,
                    0xC9E4FF
            );
        }
    }
}
