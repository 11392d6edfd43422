/*
 * Hooks into JEI in two ways: it keeps the runtime JEI hands over so that JeiHelper can reach it,
 * and it tells JEI which parts of Tetra's workbench screen are occupied. The workbench handler
 * reads the screen's root GuiElement through WorkbenchScreenAccessor. It then walks the tree from
 * the GUI's left/top corner, turning each visible element with positive size into a Rect2i in
 * screen coordinates.
 */
package com.telnevan.jei;

import com.telnevan.accessor.WorkbenchScreenAccessor;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import mezz.jei.common.platform.IPlatformScreenHelper;
import mezz.jei.common.platform.Services;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchScreen;

/**
 * JEI 插件：保存 JEI 运行时，并为工作台界面注册避让区域
 */

@mezz.jei.api.JeiPlugin
public class JeiPlugin implements IModPlugin {
    /**
     * Null until onRuntimeAvailable runs; it is static so the helper methods can read it without a
     * plugin instance.
     */
    private static IJeiRuntime jeiRuntime;

    @Override
    public ResourceLocation getPluginUid() {
        // The plugin UID under the telnevan namespace.
        return new ResourceLocation("telnevan", "jei");
    }


    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        JeiPlugin.jeiRuntime = jeiRuntime;
    }
    public static IJeiRuntime getRuntime() {
        return jeiRuntime;
    }


        /** 注册需要 JEI 避让的额外 GUI 区域
     * 注册一个 GuiContainerHandler 让 JEI 知道：WorkbenchScreen 里还有哪些“需要避让”的额外区域
     * 额外区域：坐标和大小，一般是 Screen 里某个子元素的外截矩形等等
     * 递归遍历 screen.get() 的 element 树，把每个 visible 子元素的 m_x/m_y/width/height 算出绝对坐标，收集起来返回给 JEI。
     */
    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        registration.addGuiContainerHandler(WorkbenchScreen.class, new IGuiContainerHandler<WorkbenchScreen >() {
            @Override
            public @NotNull List<Rect2i> getGuiExtraAreas(@NotNull WorkbenchScreen containerScreen) {
                IPlatformScreenHelper screenHelper = Services.PLATFORM.getScreenHelper();
                // The tree walk starts at the container's guiLeft and guiTop, so every rectangle
                // is in absolute screen coordinates.
                int guiLeft = screenHelper.getGuiLeft((AbstractContainerScreen) containerScreen);
                int guiTop = screenHelper.getGuiTop((AbstractContainerScreen) containerScreen);
                GuiElement rootElement = ((WorkbenchScreenAccessor) containerScreen).get();
                if (rootElement == null) {
                    // Without a root element there is nothing to exclude, so JEI gets an empty
                    // list.
                    return List.of();
                }

                List<Rect2i> extraAreas = new ArrayList<>();
                collectRectsRecursive(rootElement, guiLeft, guiTop, extraAreas);
                return extraAreas;
            }
        });
    }



    protected static int getXOffset(GuiElement element, GuiAttachment attachment) {
        switch (attachment) {
            // The default case shares the left branch, so any unlisted attachment counts as offset
            // 0.
            default:
            case topLeft:
            case middleLeft:
            case bottomLeft:
                return 0;
            case topCenter:
            case middleCenter:
            case bottomCenter:
                // Integer division: an element 7 pixels wide gives a centre offset of 3.
                return element.getWidth() / 2;
            case topRight:
            case middleRight:
            case bottomRight:
                return element.getWidth();
        }
    }

    protected static int getYOffset(GuiElement element, GuiAttachment attachment) {
        switch (attachment) {
            default:
            case topLeft:
            case topCenter:
            case topRight:
                return 0;
            case middleLeft:
            case middleCenter:
            case middleRight:
                return element.getHeight() / 2;
            case bottomLeft:
            case bottomCenter:
            case bottomRight:
                return element.getHeight();
        }
    }

    // 让jei绕开元素
    private void collectRectsRecursive(GuiElement element, int refX, int refY, List<Rect2i> result) {
        // A hidden element also ends the walk for its whole subtree.
        if (element == null || !element.isVisible()) {
            return;
        }

        int width = element.getWidth();
        int height = element.getHeight();
        // Zero-size elements add no rectangle, but their children are still visited.
        if (width > 0 && height > 0) {
            result.add(new Rect2i(refX, refY, width, height));
        }

        List<GuiElement> children = element.getChildren();
        if (children == null) {
            return;
        }

        for (GuiElement child : children) {
            int baseChildRefX = refX + child.getX();
            int baseChildRefY = refY + child.getY();

            // The child's corner is the parent corner plus its x/y, plus the anchor offset on the
            // parent, minus the attachment-point offset on the child. For example, a 20-wide child
            // at x 0 attached topRight to topRight of a 100-wide parent starts at refX + 0 + 100 -
            // 20 = refX + 80.
            int finalChildRefX = baseChildRefX
                    + getXOffset(element, child.getAttachmentAnchor())
                    - getXOffset(child, child.getAttachmentPoint());
            int finalChildRefY = baseChildRefY
                    + getYOffset(element, child.getAttachmentAnchor())
                    - getYOffset(child, child.getAttachmentPoint());

            collectRectsRecursive(child, finalChildRefX, finalChildRefY, result);
        }
    }
}
