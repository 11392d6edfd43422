/*
 * Replaces the page layout of GuiFilter's filter list, adds mouse-wheel paging and draws the whole
 * list scaled down. setPage cuts MaterialManager's filters into pages of
 * Config.SHOW_FILTER_AND_SORTER_ELEMENTS entries. It builds one button per filter plus an optional
 * page label, moves afterFilter to the right of the widest entry, and finishes with a framed
 * background from BackgroundCreate. The root of that background is kept in container, which
 * onMouseScroll checks before turning pages. draw and updateFocusState use the same scale factor,
 * so the drawn list and mouse hit-testing stay aligned.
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
import net.syvalix.extraholopage.util.MaterialFilter;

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
 * Mixin into GuiFilter.
 */
@Mixin(value = GuiFilter.class, remap = false)
public abstract class GuiFilterMixin extends GuiElement {
    @Shadow public MaterialFilter focusFiler;

    @Shadow public GuiFilter afterFilter;

    @Shadow public Runnable updateGroups;

    /**
     * Zero-based index of the page shown; setPage writes it, and previousPage and nextPage step
     * from it.
     */
    @Shadow public int focusPage = 0;

    @Shadow public boolean isSelected = false;

    @Shadow public IHoloMaterialListGui gui;

    // 背景根元素，用于判断滚轮焦点
    @Unique private GuiElement container;

    @Shadow public abstract void setFocusFiler(MaterialFilter filter);

    @Shadow public abstract void resetFilters();

    public GuiFilterMixin(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    /**
     * Runs after the target's own resetFilters. It takes the first GuiTexture child if one exists,
     * removes GuiTexture children through IGuiElement, and adds a framed background of the
     * texture's width and height. Without a texture nothing is added.
     */
    @Inject(method = "resetFilters", at = @At("TAIL"))
    private void resetFilters1(CallbackInfo ci) {
        GuiFilter self = (GuiFilter) (Object) this;
        GuiTexture texture = self.getChildren(GuiTexture.class).stream().findFirst().orElse(null);
        ((IGuiElement) self).removeChild(GuiTexture.class);
        if (texture!= null) {
            self.addChild(BackgroundCreate(texture.getWidth(), texture.getHeight()));
        }
    }



    /**
     * @reason 替换布局算法
     */
    @Overwrite
    public void setPage(int page) {
        GuiFilter self = (GuiFilter) (Object) this;

        // Set before the label text is built, so the label shows the new page.
        focusPage = page;
        // Ceiling division: 7 filters at 3 per page gives ceil(7/3) = 3 pages, and an empty list
        // gives 0.
        int totalPage = (int) Math.ceil((float)MaterialManager.INSTANCE.getFilters().size()/Config.SHOW_FILTER_AND_SORTER_ELEMENTS.get());
        List<MaterialFilter> list = new ArrayList<>();
        // Copies the slice [page*n, (page+1)*n), clipped to the list size; with the numbers above,
        // page 1 takes indexes 3 to 5 and page 2 only index 6.
        for(int i = page*Config.SHOW_FILTER_AND_SORTER_ELEMENTS.get(); i < (page+1)*Config.SHOW_FILTER_AND_SORTER_ELEMENTS.get() && i < MaterialManager.INSTANCE.getFilters().size();i++) {
            list.add(MaterialManager.INSTANCE.getFilters().get(i));
        }
        // Drops every child, including the previous background, before the new page is built.
        clearChildren();
        // Starts one step above zero, so the first += rowStep puts the first button at y 0, then
        // 13, 26 and so on.
        int index = -13;
        int rowStep = 13;
        int maxWidth = 0;
        for (MaterialFilter filter : list) {
            // A null entry ends the page early; entries after it are not shown.
            if (filter == null) break;
            // Picking a filter clears isSelected, stores the filter as the focus, lets the owner
            // regroup through updateGroups, then rebuilds this list with resetFilters.
            addChild(new GuiButton(0, index += rowStep, filter.getName(), () -> {
                this.isSelected = false;
                setFocusFiler(filter);
                updateGroups.run();
                resetFilters();
            }));
            // Tracks the widest rendered name, so every button can later be stretched to one
            // column width.
            maxWidth = Math.max(maxWidth, Minecraft.m_91087_().f_91062_.m_92895_(filter.getName()));
        }
        // pageInfoWidth is measured even when no label is added, because every GuiString is
        // centered with it below.
        String pageInfo = I18n.m_118938_("ehp.page_info.format", focusPage+1, totalPage);
        int pageInfoWidth = Minecraft.m_91087_().f_91062_.m_92895_(pageInfo);
        // The label is added only when there is more than one page; it takes the next row and may
        // widen the column.
        if (totalPage > 1) {
            addChild(new GuiString(0, index += rowStep, pageInfo));
            maxWidth = Math.max(maxWidth, pageInfoWidth);
        }

        // The next filter column starts 10 px past this column's widest entry and is rebuilt, so
        // its position follows this page's width.
        if (afterFilter != null) {
            afterFilter.setX(getX()+maxWidth+10);
            afterFilter.resetFilters();
        }

        int columnWidth = maxWidth;
        getChildren(GuiButton.class).forEach(button -> button.setWidth(columnWidth));
        // Centres the label in the column: a 60 px column and a 40 px label give x = 10.
        getChildren(GuiString.class).forEach(string -> string.setX((columnWidth-pageInfoWidth)/2));
        // Width is the column plus 4. Height is the last row's y plus rowStep - 3 + 4; three
        // buttons and a label end at index 39, giving 53.
        self.addChild(BackgroundCreate(maxWidth + 4, index + rowStep - 3 + 4));
    }

    // 添加背景
    private GuiElement BackgroundCreate(int width, int height) {
        // Reassigned on each call, so onMouseScroll tests the most recently built background. It
        // sits 2 px up and left of the element.
        container = new GuiElement(-2, -2, width, height);

        int x = 2;
        // 添加背景
        GuiElement container1 = new GuiElement(-x, -x, width + 2 * x, height + 2 * x);
        x = 1;
        // container1 reaches 2 px past the size on each side and the backdrop 1 px. The backdrop
        // is drawn at 0.95 opacity and the frame layer at 0.5.
        GuiElement backdrop = new GuiRect(-x, -x, width + 2 * x, height + 2 * x, 987925).setOpacity(0.95F);
        container1.setOpacity(0.5F);
        container.addChild(backdrop);
        container.addChild(container1);
        // 添加角落
        container1.addChild(new GuiRect(1 + x, 1 + x, 6, 1, 16777215));
        container1.addChild(new GuiRect(-1 - x, 1 + x, 6, 1, 16777215).setAttachment(GuiAttachment.topRight));
        container1.addChild(new GuiRect(-1 - x, -1 - x, 6, 1, 16777215).setAttachment(GuiAttachment.bottomRight));
        container1.addChild(new GuiRect(1 + x, -1 - x, 6, 1, 16777215).setAttachment(GuiAttachment.bottomLeft));

        return container;
    }

    /**
     * Page count for previousPage and nextPage. It is computed once when the element is created,
     * apart from the local count in setPage.
     */
    @Unique private int totalPage = (int) Math.ceil((float)MaterialManager.INSTANCE.getFilters().size()/Config.SHOW_FILTER_AND_SORTER_ELEMENTS.get());

    /**
     * @reason 添加滚动翻页
     */
    @Override
    @Unique
    public boolean onMouseScroll(double x, double y, double d) {
        GuiFilter self = (GuiFilter) (Object) this;
        // Children get the scroll first. Pages turn only if no child took it and the background
        // has focus: wheel up (d > 0) goes back, wheel down goes forward. With focus the event is
        // consumed even when d is 0.
        if (super.onMouseScroll(x, y, d)) return true;
        // container is set by BackgroundCreate, so a background must have been built before
        // scrolling reaches here.
        if (container.hasFocus()) {
            if (d > 0) previousPage();
            else if (d < 0) nextPage();
            return true;
        }
        return false;
    }

    @Unique public void previousPage() {
      if (totalPage>1) {
          // Wraps around: with 3 pages, page 0 goes to (0 + 3 - 1) % 3 = 2; adding totalPage keeps
          // the operand non-negative.
          setPage((focusPage+totalPage-1) % totalPage);
      }
    }

    @Unique public void nextPage() {
        if (totalPage>1) {
            // Last page wraps to the first: (2 + 1) % 3 = 0.
            setPage((focusPage+1) % totalPage);
        }
    }



    /**
     * @reason 替换悬浮窗口体积
     */
    @Override
    @Unique
    public void updateFocusState(int refX, int refY, int mouseX, int mouseY) {
        // Must equal the scale in draw, or hit-testing would drift from the drawn list.
        float scale = 0.7692308F;
        int worldX = refX + x;
        int worldY = refY + y;

        // Dividing the offset from the element origin by the scale maps screen positions into the
        // unscaled layout, so an offset of 100 becomes roughly 130; the cast truncates.
        int scaledMouseX = worldX + (int)((mouseX - worldX) / scale);
        int scaledMouseY = worldY + (int)((mouseY - worldY) / scale);

        // Visible children get their attachment-adjusted origin and the mapped mouse position.
        elements.stream()
                .filter(GuiElement::isVisible)
                .forEach(element -> element.updateFocusState(
                        refX + x + getXOffset(this, element.getAttachmentAnchor()) - getXOffset(element, element.getAttachmentPoint()),
                        refY + y + getYOffset(this, element.getAttachmentAnchor()) - getYOffset(element, element.getAttachmentPoint()),
                        scaledMouseX,
                        scaledMouseY
                )
        );

        // Tests the unscaled bounds against the mapped mouse, which matches the shrunk area on
        // screen.
        boolean gainFocus = scaledMouseX >= worldX && scaledMouseX < worldX + getWidth() &&
                scaledMouseY >= worldY && scaledMouseY < worldY + getHeight();

        // onFocus and onBlur fire only when the state changes.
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
        // Saves the transform so the scaling below applies only to this element's drawing and is
        // undone at the end.
        graphics.m_280168_().m_85836_();

        int worldX = refX + x;
        int worldY = refY + y;

        // Translating to the element origin, scaling, then translating back makes the list shrink
        // toward its own top-left corner rather than the screen origin.
        graphics.m_280168_().m_252880_(worldX, worldY, 200);
        graphics.m_280168_().m_85841_(scale, scale, scale);
        graphics.m_280168_().m_252880_(-worldX, -worldY, 200);

        // Mapped the same way as in updateFocusState, so children's hover state matches the scaled
        // drawing.
        int scaledMouseX = worldX + (int)((mouseX - worldX) / scale);
        int scaledMouseY = worldY + (int)((mouseY - worldY) / scale);
        // Children are drawn 2 px below refY.
        super.draw(graphics, refX, refY + 2, screenWidth, screenHeight, scaledMouseX, scaledMouseY, opacity);
        graphics.m_280168_().m_85849_();
    }
}
