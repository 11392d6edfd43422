/*
 * Hooks quest image components into custom description elements. When the registry finds an
 * element type for a widget's component, that type gets the first chance to draw it, supply its
 * tooltip and handle left clicks. Each hook cancels the original behaviour only when the element
 * reports that it handled the event, so unregistered images fall through to the normal image
 * widget. A click that changes an element's size walks up the parents to the enclosing
 * ViewQuestPanel and makes it lay out again.
 */
package com.calvinix.mixin.jei;

import com.calvinix.client.common.element.description.QuestDescriptionElementRegistry;
import com.calvinix.client.common.element.description.QuestDescriptionElementType;

import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftblibrary.util.TooltipList;
import dev.ftb.mods.ftbquests.client.gui.ImageComponentWidget;
import dev.ftb.mods.ftbquests.client.gui.quests.ViewQuestPanel;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 把自定义描述元素接到 ImageComponentWidget 的绘制、点击和悬停提示中。
 */
@Mixin(value = ImageComponentWidget.class, remap = false)
public abstract class ImageComponentWidgetMixin {
    @Inject(method = "draw", at = @At("HEAD"), cancellable = true)
    private void fte$drawCustomDescriptionElement(GuiGraphics graphics, Theme theme, int x, int y, int w, int h, CallbackInfo ci) {
        // Mixin casts through Object because the compiler sees this class, not the widget it is
        // applied to.
        ImageComponentWidget widget = (ImageComponentWidget) (Object) this;
        QuestDescriptionElementRegistry.find(widget.getComponent()).ifPresent(type -> {
            // 只有渲染器实际绘制完成后才取消原绘制。
            if (type.draw(new QuestDescriptionElementType.DrawContext(widget.getComponent(), graphics, x, y, w, h, widget.getMouseX(), widget.getMouseY(), fte$findViewQuestPanel(widget)))) {
                ci.cancel();
            }
        });
    }

    /**
     * Walks from the immediate parent upward and returns the first ViewQuestPanel found, or null
     * when there is none; the draw context receives that null as is.
     */
    private ViewQuestPanel fte$findViewQuestPanel(ImageComponentWidget widget) {
        Panel parent = widget.getParent();
        while (parent != null) {
            if (parent instanceof ViewQuestPanel viewQuestPanel) {
                return viewQuestPanel;
            }
            parent = parent.getParent();
        }
        return null;
    }

    @Inject(method = "addMouseOverText", at = @At("HEAD"), cancellable = true)
    private void fte$addCustomElementTooltip(TooltipList list, CallbackInfo ci) {
        ImageComponentWidget widget = (ImageComponentWidget) (Object) this;
        QuestDescriptionElementRegistry.find(widget.getComponent()).ifPresent(type -> {
            // 元素提供了自己的 tooltip 时取消原版 tooltip。
            if (type.addMouseOverText(widget.getComponent(), list)) {
                ci.cancel();
            }
        });
    }

    @Inject(method = "mousePressed", at = @At("HEAD"), cancellable = true)
    private void fte$handleCustomDescriptionElementClick(MouseButton button, CallbackInfoReturnable<Boolean> cir) {
        // Only left clicks are intercepted; any other button returns without setting a value, so
        // the original handler runs.
        if (!button.isLeft()) {
            return;
        }
        ImageComponentWidget widget = (ImageComponentWidget) (Object) this;
        QuestDescriptionElementRegistry.find(widget.getComponent()).ifPresent(type -> {
            // 左键交互由描述元素自行处理；尺寸变化后让 ViewQuestPanel 重新排列。
            if (!type.handleClick(new QuestDescriptionElementType.ClickContext(widget.getComponent(), widget.getWidth(), widget.getMouseX(), widget.getMouseY(), widget.getX(), widget.getY()))) {
                // When the element declines the click, nothing is set and the original
                // mousePressed handles it.
                return;
            }
            // The panel is laid out again only when the element says its display size changed;
            // refreshWidgets on the nearest ViewQuestPanel rebuilds its widgets to fit.
            if (type.updateDisplaySize(widget.getComponent())) {
                Panel parent = widget.getParent();
                while (parent != null) {
                    if (parent instanceof ViewQuestPanel viewQuestPanel) {
                        viewQuestPanel.refreshWidgets();
                        break;
                    }
                    parent = parent.getParent();
                }
            }
            // Setting the return value cancels the original method and reports the click as
            // consumed.
            cir.setReturnValue(true);
        });
    }
}
