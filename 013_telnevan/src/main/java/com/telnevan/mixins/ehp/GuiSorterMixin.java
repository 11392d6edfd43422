/*
 * Gives GuiSorter's sorter list the same paged, scaled and framed layout as the filter list, and
 * positions the filter column beside it. setPage cuts MaterialManager's sorters into pages of
 * Config.SHOW_FILTER_AND_SORTER_ELEMENTS entries and builds a button per sorter plus an optional
 * page label. It then moves guiFilter to the right of the column, rebuilds it, and adds a
 * background whose root is kept in container. onMouseScroll uses that root to decide whether the
 * wheel turns pages. draw and updateFocusState share one scale factor, so the drawn list and mouse
 * input agree.
 */
package com.telnevan.mixins.ehp;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.syvalix.extraholopage.Config;
import net.syvalix.extraholopage.api.MaterialManager;
import net.syvalix.extraholopage.core.IGuiElement;
import net.syvalix.extraholopage.core.IHoloMaterialListGui;
import net.syvalix.extraholopage.util.GuiFilter;
import net.syvalix.extraholopage.util.GuiSorter;
import net.syvalix.extraholopage.util.MaterialSorter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiRect;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.GuiTexture;

/**
 * Mixin into GuiSorter.
 */
@Mixin(value = GuiSorter.class, remap = false)
public abstract class GuiSorterMixin extends GuiElement {
    @Shadow public MaterialSorter focusSorter;


    @Shadow public Runnable updateGroups;

    /**
     * The filter list positioned and rebuilt at the end of each setPage.
     */
    @Shadow public GuiFilter guiFilter;
    /**
     * Zero-based page index, written by setPage and stepped by previousPage and nextPage.
     */
    @Shadow
    public int focusPage =0;

    @Shadow public boolean isSelected = false;

    @Shadow public IHoloMaterialListGui gui;

    // 背景根元素，用于判断滚轮焦点
    @Unique private  GuiElement container;

    public GuiSorterMixin(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Shadow public abstract void resetSorter();

    /**
     * After the target's resetSorter, the first GuiTexture child, if any, is removed along with
     * the other GuiTexture children through IGuiElement. A framed background of the same size
     * takes its place; with no texture, nothing is added.
     */
    @Inject(method = "resetSorter", at = @At("TAIL"))
    private void resetFilters(CallbackInfo ci) {
        GuiSorter self = (GuiSorter) (Object) this;
        GuiTexture texture = self.getChildren(GuiTexture.class).stream().findFirst().orElse(null);
        ((IGuiElement) self).removeChild(GuiTexture.class);
        if (texture != null) {
            self.addChild(BackgroundCreate(texture.getWidth(), texture.getHeight()));
        }
    }

    @Shadow public abstract void setFocusSorter(MaterialSorter sorter);

    /**
     * @reason 替换布局算法
     */
    @Overwrite
    public void setPage(int page) {
        GuiSorter self = (GuiSorter) (Object) this;
        focusPage = page;
        // Ceiling division, e.g. 5 sorters at 2 per page gives ceil(5/2) = 3 pages; no sorters
        // gives 0.
        int totalPage = (int)Math.ceil((float) MaterialManager.INSTANCE.getSorters().size()/Config.SHOW_FILTER_AND_SORTER_ELEMENTS.get());
        List<MaterialSorter> list = new ArrayList<>();
        // Takes indexes [page*n, (page+1)*n) clipped to the list size; page 2 in the example above
        // holds only index 4.
        for(int i = page*Config.SHOW_FILTER_AND_SORTER_ELEMENTS.get();i < (page+1)*Config.SHOW_FILTER_AND_SORTER_ELEMENTS.get() && i < MaterialManager.INSTANCE.getSorters().size();i++) {
            list.add(MaterialManager.INSTANCE.getSorters().get(i));
        }
        // Removes all children, the old background included, before rebuilding.
        clearChildren();
        // One step above zero, so the first button lands at y 0 and each next one 13 px lower.
        int index = -13;
        int rowStep = 13;
        int maxWidth = 0;
        for (MaterialSorter sorter : list) {
            // A null entry stops the page; later entries are not shown.
            if (sorter == null) break;
            // Picking a sorter makes it the focus, asks the owner to regroup through updateGroups
            // and rebuilds this list with resetSorter.
            addChild(new GuiButton(0, index += rowStep, sorter.getName(), () -> {
                setFocusSorter(sorter);
                updateGroups.run();
                resetSorter();

            }));
            // The widest name sets the column width that every button is stretched to later.
            maxWidth = Math.max(maxWidth, Minecraft.m_91087_().f_91062_.m_92895_(sorter.getName()));
        }

        // pageInfoWidth is computed regardless of whether the label is shown, since it centers
        // every GuiString.
        String pageInfo = I18n.m_118938_("ehp.page_info.format", focusPage+1, totalPage);
        int pageInfoWidth = Minecraft.m_91087_().f_91062_.m_92895_(pageInfo);
        // With more than one page, the label takes the next row and can widen the column.
        if (totalPage > 1) {
            addChild(new GuiString(0, index += rowStep, pageInfo));
            maxWidth = Math.max(maxWidth, pageInfoWidth);
        }

        // The filter column starts rowStep (13) px past this column's widest entry, then is
        // rebuilt at that position.
        guiFilter.setX(getX()+maxWidth+rowStep);
        guiFilter.resetFilters();

        int columnWidth = maxWidth;
        getChildren(GuiButton.class).forEach(button -> button.setWidth(columnWidth));
        // Centres the label: a 50 px column and a 30 px label give x = 10.
        getChildren(GuiString.class).forEach(string -> string.setX((columnWidth-pageInfoWidth)/2));
        // Width is the column plus 4. Height is the last row's y + rowStep - 3 + 4; two buttons
        // and a label end at index 26, giving 40.
        self.addChild(BackgroundCreate(maxWidth + 4, index + rowStep - 3 + 4));
    }

    private GuiElement BackgroundCreate(int width, int height) {
        // Reassigned on each call, so the scroll check always sees the latest background; it sits
        // 2 px up and left.
        container = new GuiElement(-2, -2, width, height);
        int x = 2;
        // 添加背景
        GuiElement container1 = new GuiElement(-x, -x, width + 2 * x, height + 2 * x);
        x = 1;
        // The frame layer extends 2 px past the size and the backdrop 1 px. They are drawn at 0.5
        // and 0.95 opacity.
        GuiElement backdrop = new GuiRect(-x, -x, width + 2 * x, height + 2 * x, 987925).setOpacity(0.95F);
        container1.setOpacity(0.5F);
        container.addChild(backdrop);
        container.addChild(container1);
        // 添加角落
        container1.addChild(new GuiRect(1 + x, 1+x, 6, 1, 16777215));
        container1.addChild(new GuiRect(-1 - x, 1+x, 6, 1, 16777215).setAttachment(GuiAttachment.topRight));
        container1.addChild(new GuiRect(-1 - x, -1-x, 6, 1, 16777215).setAttachment(GuiAttachment.bottomRight));
        container1.addChild(new GuiRect(1 + x, -1-x, 6, 1, 16777215).setAttachment(GuiAttachment.bottomLeft));

        return container;
    }

    /**
     * Page count used only by the paging methods; it is fixed when the element is created,
     * separately from setPage's local count.
     */
    @Unique private int totalPage = (int)Math.ceil((float) MaterialManager.INSTANCE.getSorters().size()/Config.SHOW_FILTER_AND_SORTER_ELEMENTS.get());

    /**
     * @reason 添加滚动翻页
     */
    @Override
    @Unique
    public boolean onMouseScroll(double x, double y, double d) {
        GuiSorter self = (GuiSorter) (Object) this;
        // A child that handles the scroll wins. Otherwise, with the background focused, wheel up
        // goes back a page and wheel down goes forward, and the event counts as handled.
        if (super.onMouseScroll(x, y, d)) return true;
        // Relies on BackgroundCreate having set container first.
        if (container.hasFocus()) {
            if (d > 0) previousPage();
            else if (d < 0) nextPage();
            return true;
        }
        return false;
    }

    @Unique public void previousPage() {
        if (totalPage>1) {
            // (0 + 3 - 1) % 3 = 2: the first page wraps to the last, and adding totalPage avoids a
            // negative remainder.
            setPage((focusPage+totalPage-1) % totalPage);
        }
    }

    @Unique public void nextPage() {
        if (totalPage>1) {
            // (2 + 1) % 3 = 0: the last page wraps to the first.
            setPage((focusPage+1) % totalPage);
        }
    }


    /**
     * @reason 替换悬浮窗口体积
     */
    @Override
    @Unique
    public void updateFocusState(int refX, int refY, int mouseX, int mouseY) {
        // Kept equal to the scale in draw so input matches the drawing.
        float scale = 0.7692308F;
        int worldX = refX + x;
        int worldY = refY + y;

        // Undoes the draw scaling on the mouse offset from the element origin, so 100 px becomes
        // roughly 130 in layout space; the cast truncates.
        int scaledMouseX = worldX + (int)((mouseX - worldX) / scale);
        int scaledMouseY = worldY + (int)((mouseY - worldY) / scale);

        elements.stream()
                .filter(GuiElement::isVisible)
                .forEach(element -> element.updateFocusState(
                        refX + x + getXOffset(this, element.getAttachmentAnchor()) - getXOffset(element, element.getAttachmentPoint()),
                        refY + y + getYOffset(this, element.getAttachmentAnchor()) - getYOffset(element, element.getAttachmentPoint()),
                        scaledMouseX,
                        scaledMouseY
                )
        );

        // The unscaled bounds, tested against the mapped mouse, cover exactly the shrunk area on
        // screen.
        boolean gainFocus = scaledMouseX >= worldX && scaledMouseX < worldX + getWidth() &&
                scaledMouseY >= worldY && scaledMouseY < worldY + getHeight();

        // Focus callbacks fire only on a change.
        if (gainFocus != hasFocus) {
            hasFocus = gainFocus;
            if (hasFocus) onFocus();
            else onBlur();
        }
    }

    /**
     * @reason 缩放绘制
     */
    @Override
    @Overwrite
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        float scale = 0.7692308F;
        // The transform is saved here and restored after the children draw, so later rendering is
        // not scaled.
        graphics.m_280168_().m_85836_();

        int worldX = refX + x;
        int worldY = refY + y;

        // Scaling between the two translations shrinks the list toward its own top-left corner.
        graphics.m_280168_().m_252880_(worldX, worldY, 200);
        graphics.m_280168_().m_85841_(scale, scale, scale);
        graphics.m_280168_().m_252880_(-worldX, -worldY, 200);

        int scaledMouseX = worldX + (int)((mouseX - worldX) / scale);
        int scaledMouseY = worldY + (int)((mouseY - worldY) / scale);

        // The mouse is passed in layout coordinates and the children 2 px below refY.
        super.draw(graphics, refX, refY + 2, screenWidth, screenHeight, scaledMouseX, scaledMouseY, opacity);

        graphics.m_280168_().m_85849_();
    }
}
