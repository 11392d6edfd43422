/*
 * Lets the workbench schematic list expand and replaces its paging. While the list has focus and
 * holds at least 8 schematics, it shows 16 per page instead of 8, grows taller and rebuilds a
 * tiled background to match. draw re-checks this expansion state every frame before drawing at a
 * raised depth. The overwritten updateSchematics, getNumPages and setPage all use the current page
 * length, and scrolling over the list or its buttons turns pages. The original background texture
 * is hidden in favour of a resizable group placed under the list, and the navigation buttons are
 * moved and share one tooltip.
 */
package com.telnevan.mixins.tetra.gui.workbench.gui;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.syvalix.extraholopage.core.IGuiElement;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.blocks.workbench.gui.GuiSchematicList;
import se.mickelus.tetra.blocks.workbench.gui.GuiSchematicListItem;
import se.mickelus.tetra.gui.GuiTextures;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

@Mixin(value = GuiSchematicList.class, remap = false, priority = 2000)
public abstract class GuiSchematicListMixin extends GuiElement {
    /**
     * Page lengths are split over two columns, so 8 gives 4 rows and 16 gives 8 rows.
     */
    @Unique private static final int hmf$normalPageLength = 8;
    @Unique private static final int hmf$hoveredPageLength = 16;
    /**
     * Height of the normal 4-row layout; each extra row adds hmf$itemHeight.
     */
    @Unique private static final int hmf$normalHeight = 67;
    @Unique private static final int hmf$itemHeight = 14;
    /**
     * Heights of the top, repeated middle and bottom background slices, cut from v offsets 48, 68
     * and 98 in hmf$rebuildBackground.
     */
    @Unique private static final int hmf$textureTopHeight = 20;
    @Unique private static final int hmf$textureMiddleHeight = 30;
    @Unique private static final int hmf$textureBottomHeight = 20;

    @Shadow
    @Final
    private GuiElement listGroup;
    @Shadow @Final private Consumer<UpgradeSchematic> schematicSelectionConsumer;
    @Shadow private UpgradeSchematic[] schematics;
    @Shadow private int page;
    @Unique
    private GuiElement hmf$backgroundGroup;
    @Unique
    private boolean hmf$expanded;

    @Mutable
    @Shadow
    @Final
    private GuiButton buttonForward;

    @Mutable
    @Shadow
    @Final
    private GuiButton buttonBack;

    @Shadow protected abstract int getPage();

    public GuiSchematicListMixin(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    public void init(int x, int y, Consumer schematicSelectionConsumer, CallbackInfo ci) {
        // Forward moves 20 right and back takes the same x; forward then rises by 54, and back is
        // placed 15 above forward.
        buttonForward.setX(buttonForward.getX() + 20);
        buttonBack.setX(buttonForward.getX());
        buttonForward.setY(buttonForward.getY() - 60 + 6);
        buttonBack.setY(buttonForward.getY() - 10 - 5);

        // hide the original fixed-height background and use a resizable one instead
        List<GuiTexture> originalTextures = this.getChildren(GuiTexture.class);
        if (!originalTextures.isEmpty()) {
            originalTextures.get(0).setVisible(false);
        }
        // The background sits 4 pixels up and left of the list and is 3 taller than the panel.
        this.hmf$backgroundGroup = new GuiElement(-4, -4, 239, this.getHeight() + 3);
        this.hmf$rebuildBackground(this.getHeight() + 3);
        this.addChild(this.hmf$backgroundGroup);
        // re-add the list so it is drawn above the background
        ((IGuiElement) this).removeIfChild((guiElement) -> guiElement == listGroup);
        this.addChild(listGroup);
    }

    @Unique
    private int hmf$getPageLength() {
        return this.hmf$expanded ? hmf$hoveredPageLength : hmf$normalPageLength;
    }

    @Unique
    private int hmf$getRowsPerColumn() {
        // Two columns, so rows = page length / 2: 4 normally, 8 expanded.
        return this.hmf$getPageLength() / 2;
    }

    @Unique
    private int hmf$getTargetHeight() {
        int normalRows = hmf$normalPageLength / 2;
        // Expanded gives 67 + (8 - 4) * 14 = 123; normal gives 67.
        return hmf$normalHeight + (this.hmf$getRowsPerColumn() - normalRows) * hmf$itemHeight;
    }

    @Unique
    private void hmf$rebuildBackground(int textureHeight) {
        // Guards against a call made before init has created the group.
        if (this.hmf$backgroundGroup == null) {
            return;
        }
        // Clearing first makes each rebuild replace the slices instead of stacking new ones on
        // top.
        this.hmf$backgroundGroup.clearChildren();
        this.hmf$backgroundGroup.setHeight(textureHeight);
        this.hmf$backgroundGroup.addChild(new GuiTexture(0, 0, 239, hmf$textureTopHeight, 0, 48, GuiTextures.workbench));
        // A height of 126 leaves 86 for the middle, tiled as 30, 30 and 26; under 40 there is no
        // middle and the bottom slice is placed at y 20.
        int middleHeight = Math.max(0, textureHeight - hmf$textureTopHeight - hmf$textureBottomHeight);
        int middleY = hmf$textureTopHeight;
        // tile the middle texture segment until the requested height is filled
        while (middleHeight > 0) {
            int segmentHeight = Math.min(hmf$textureMiddleHeight, middleHeight);
            this.hmf$backgroundGroup.addChild(new GuiTexture(0, middleY, 239, segmentHeight, 0, 68, GuiTextures.workbench));
            middleY += segmentHeight;
            middleHeight -= segmentHeight;
        }
        this.hmf$backgroundGroup.addChild(new GuiTexture(0, middleY, 239, hmf$textureBottomHeight, 0, 98, GuiTextures.workbench));
    }

    @Unique
    private void hmf$applyExpandedLayout() {
        int targetHeight = this.hmf$getTargetHeight();
        this.setHeight(targetHeight);
        // The list group is kept 6 shorter than the panel and the background 3 taller.
        this.listGroup.setHeight(targetHeight - 6);
        this.hmf$rebuildBackground(targetHeight + 3);
    }

    @Unique
    private void hmf$updateExpandedState() {
        // Expansion needs focus and at least 16 / 2 = 8 schematics.
        boolean expanded = this.hasFocus() && this.schematics.length >= hmf$hoveredPageLength / 2;
        // Returning when nothing changed avoids rebuilding the layout on every frame, since draw
        // calls this each frame.
        if (expanded == this.hmf$expanded) {
            return;
        }

        // keep the first visible schematic on screen when the page length changes
        int firstSchematicIndex = this.page * this.hmf$getPageLength();
        this.hmf$expanded = expanded;
        this.hmf$applyExpandedLayout();
        // The index is taken before flipping hmf$expanded because the page length depends on it.
        // Page 3 at length 8 starts at 24; expanded to 16 that becomes page 1, showing items 16 to
        // 31, which still includes 24.
        this.setPage(firstSchematicIndex / this.hmf$getPageLength());
    }

    @Override
    public boolean hasFocus() {
        // Counting the background group means hovering the enlarged background keeps the list
        // expanded.
        return super.hasFocus() || this.hmf$backgroundGroup.hasFocus();
    }

    @Override
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {

        // draw the expanded list above the other workbench elements
        graphics.m_280168_().m_85836_();
        // The 900 z offset is removed again after drawing, and the outer pair of calls brackets
        // it, so later elements are drawn at their usual depth.
        graphics.m_280168_().m_252880_(0.0F, 0.0F, 900.0F);

        // Updating before drawing means any layout or page change shows in the same frame.
        this.hmf$updateExpandedState();
        super.draw(graphics, refX, refY, screenWidth, screenHeight, mouseX, mouseY, opacity);

        graphics.m_280168_().m_252880_(0.0F, 0.0F, -900.0F);

        graphics.m_280168_().m_85849_();
    }

    @Overwrite
    private void updateSchematics() {
        this.listGroup.clearChildren();

        // Children are cleared first, so a null or empty array leaves an empty list.
        if (schematics == null || schematics.length == 0) {
            return;
        }

        int pageLength = this.hmf$getPageLength();
        int offset = page * pageLength;
        // Clamped to the items that remain: 11 schematics on page 1 at length 8 give offset 8 and
        // count 3.
        int count = Math.max(0, Math.min(pageLength, schematics.length - offset));
        int rowsPerColumn = this.hmf$getRowsPerColumn();

        for (int i = 0; i < count; i++) {
            UpgradeSchematic schematic = schematics[i + offset];
            // Fills column by column: with 4 rows, index 5 lands in column 1 (x 109), row 1 (y
            // 14).
            this.listGroup.addChild(new GuiSchematicListItem(i / rowsPerColumn * 109, i % rowsPerColumn * hmf$itemHeight, schematic, () -> schematicSelectionConsumer.accept(schematic)));
        }

    }

    @Overwrite
    private int getNumPages() {
        // Rounds up: 11 schematics give 2 pages normally and 1 expanded; null or empty gives 0.
        return schematics != null && schematics.length != 0
                ? Mth.m_14167_((float)schematics.length / this.hmf$getPageLength())
                : 0;
    }

    @Overwrite
    private void setPage(int page) {
        int numPages = getNumPages();

        // Clamped to 0..numPages - 1; with 0 pages the bound is max(0, -1) = 0, so the page stays
        // 0.
        this.page = Mth.m_14045_(page, 0, Math.max(0, numPages - 1));

        // Back shows only after the first page and forward only before the last; with 0 pages both
        // are hidden.
        buttonBack.setVisible(this.page > 0);
        buttonForward.setVisible(this.page < numPages - 1);
        updateSchematics();
    }

    @Override
    public List<Component> getTooltipLines() {
        // The tooltip appears only while a navigation button is hovered; otherwise null is
        // returned.
        if (!buttonForward.hasFocus() && !buttonBack.hasFocus()) {
            return null;
        }

        return Collections.singletonList(Component.m_237115_("tetra.telnevan.craft.GuiSchematicList.tooltip"));
    }

    @Override
    public boolean onMouseScroll(double x, double y, double delta) {
        // Children handle the scroll first; if one consumes it, no page change happens here.
        if (super.onMouseScroll(x, y, delta)) {
            return true;
        }

        if (!this.hasFocus() && !this.buttonForward.hasFocus() && !this.buttonBack.hasFocus()) {
            return false;
        }

        // Positive delta goes back and negative goes forward, with button visibility serving as
        // the bounds check. The scroll counts as handled even when no page changes.
        if (delta > 0 && this.buttonBack.isVisible()) {
            this.setPage(this.getPage() - 1);
        } else if (delta < 0 && this.buttonForward.isVisible()) {
            this.setPage(this.getPage() + 1);
        }

        return true;
    }
}
