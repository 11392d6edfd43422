/*
 * Replaces the stat-bar layout of the workbench stats panel so bars fill two mirrored columns,
 * with a row count that depends on the effective GUI scale. Each call places one bar from its
 * index alone. Bars fill row by row, alternating left and right, and once a group of rows is full
 * the next group starts 62 px further out on both sides.
 */
package com.telnevan.mixins.tetra.gui.workbench;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.mutil.gui.GuiAlignment;
import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchStatsGui;
import se.mickelus.tetra.gui.stats.bar.GuiStatBase;

@Mixin(value = WorkbenchStatsGui.class,remap = false)
public class WorkbenchStatsGuiMixin extends GuiElement {

    /**
     * Present only so the class compiles against GuiElement's constructor, since Mixin does not
     * merge mixin constructors into the target.
     */
    public WorkbenchStatsGuiMixin(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void onConstruct(int x, int y, CallbackInfo ci) {

    }

    @Overwrite
    private void realignBar(GuiStatBase bar, int index) {

        net.minecraft.client.Minecraft minecraft = net.minecraft.client.Minecraft.m_91087_();
        net.minecraft.client.Options options = minecraft.f_91066_;

        int tfj$GUI_SCALE = options.m_231928_().m_231551_();
        // A stored scale of 0 means the effective scale is worked out from the window instead.
        if (tfj$GUI_SCALE == 0) {

            tfj$GUI_SCALE = minecraft.m_91268_().m_85385_(
                    options.m_231928_().m_231551_(),
                    options.m_231819_().m_231551_()
            );
        }
        // Scale 1 and anything above 4 fall to the default of 3 rows.
        final int tfj$ROWS = switch(tfj$GUI_SCALE) {
            case 2 -> 9;
            case 3 -> 5;
            case 4 -> 3;
            default -> 3;
        };

        final int ENTRIES_PER_GROUP = tfj$ROWS * 2;

        // Example at scale 3: 5 rows give 10 entries per group. Index 13 gives localIndex 3, row 1
        // and y -20, then columnGroup 1 and xOffset 65, and being odd it lands at x -65, aligned
        // right.
        int localIndex = index % ENTRIES_PER_GROUP;
        int row = localIndex / 2;
        bar.setY(-17 * row - 3);

        bar.setAttachmentAnchor(GuiAttachment.bottomCenter);

        int columnGroup = index / ENTRIES_PER_GROUP;
        int xOffset = 3 + columnGroup * 62;

        if (index % 2 == 0) {
            // 左槽 → 左对齐
            bar.setX(xOffset);
            bar.setAttachmentPoint(GuiAttachment.bottomLeft);
            bar.setAlignment(GuiAlignment.left);
        } else {
            // 右槽 → 右对齐
            bar.setX(-xOffset);
            bar.setAttachmentPoint(GuiAttachment.bottomRight);
            bar.setAlignment(GuiAlignment.right);
        }
    }

}
