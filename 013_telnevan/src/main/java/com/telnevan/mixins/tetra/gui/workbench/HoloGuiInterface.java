/*
 * Adds child-screen, return-key, tooltip and drag handling to Tetra's HoloGui and exposes them
 * through HoloGuiAccessor. openChildScreen sets a flag that makes the next close skip
 * closeCallback, and m_7861_ also clears it. tfj$openSchematic and tfj$openScroll switch page and
 * store a callback that the close handler runs and then drops. keyPressed closes the screen on the
 * fetched key mapping unless shouldReturn(false) was called. Drag and release events go to the
 * blueprint page in slot 5 first.
 */
package com.telnevan.mixins.tetra.gui.workbench;

import com.telnevan.accessor.HoloCraftRootGuiAccessor;
import com.telnevan.accessor.HoloGuiAccessor;
import com.telnevan.gui.blueprint.BluePrintHoloRootGui;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloRootBaseGui;

@Mixin(value = HoloGui.class, remap = false)
public abstract class HoloGuiInterface extends Screen implements HoloGuiAccessor {
    protected HoloGuiInterface(Component p_96550_) {
        super(p_96550_);
    }

    @Shadow private void changePage(HoloPage holoPage){}

    /**
     * Cleared by whichever of the close handler or m_7861_ runs first, so at most one close skips
     * the callback per openChildScreen call.
     */
    @Unique
    private boolean isOpeningChildScreen = false;

    @Shadow private Runnable closeCallback;

    @Shadow @Final private HoloRootBaseGui[] pages;

    @Override
    @Unique
    public void openChildScreen() {
        isOpeningChildScreen = true;
    }
    /**
     * Runs the close callback when the screen is closed, unless a child screen is still opening.
     */
    @Unique
    @Override
    public void m_7379_() {
        super.m_7379_();
        if(isOpeningChildScreen){
            isOpeningChildScreen = false;
            return;
        }
        // The field is cleared after the callback runs, so a later close does not run it again.
        if(closeCallback != null){
            Runnable callback = closeCallback;
            callback.run();
            closeCallback = null;
        }
    }
    /**
     * Replaces HoloGui's version with a plain call to Screen's, and ends a child screen's opening.
     */
    @Overwrite
    public void m_7861_() {
        super.m_7861_();
        isOpeningChildScreen = false;
    }

    @Override
    @Unique
    public void tfj$openSchematic(Runnable closeCallback) {
        // pages[0] is cast to HoloCraftRootGuiAccessor to call callOnMaterialsSelect right after
        // switching to the craft page.
        changePage(HoloPage.craft);
        ((HoloCraftRootGuiAccessor) pages[0]).callOnMaterialsSelect();
        this.closeCallback = closeCallback;
    }
    @Override
    @Unique
    public void tfj$openScroll(Runnable closeCallback) {
        // SCROLL exists only through HoloPageMixin's enum extension, so it is looked up by name.
        changePage(HoloPage.valueOf("SCROLL"));
        this.closeCallback = closeCallback;
    }

    /**
     * Defaults to true; while false, keyPressed leaves the key to the original handler.
     */
    @Unique
    private boolean canReturn = true;

    @Shadow @Final private GuiElement defaultGui;

    @Override
    @Unique
    public void shouldReturn(boolean canReturn) {
        this.canReturn = canReturn;
    }

    @Inject(at = @At("HEAD"), method = "keyPressed", cancellable = true, remap = true)
    public void keyPressed(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        KeyMapping KEY = Minecraft.m_91087_().f_91066_.f_92092_;
        // On a match the screen closes through m_7379_, including the callback handling, and
        // setting a return value cancels the original keyPressed.
        if (canReturn && KEY.m_90832_(keyCode, scanCode)) {
            this.m_7379_();
            cir.setReturnValue(true);
        }
    }

    @Overwrite
    protected void renderHoveredToolTip(GuiGraphics graphics, int mouseX, int mouseY) {
        List<Component> tooltipLines = defaultGui.getTooltipLines();
        if (tooltipLines != null) {
            // The 1101 offset is applied before the lines are drawn and removed after; null
            // tooltip lines draw nothing.
            graphics.m_280168_().m_252880_(0F, 0F, 1101);
            graphics.m_280677_(this.f_96547_, tooltipLines, Optional.empty(), mouseX, mouseY);
            graphics.m_280168_().m_252880_(0F, 0F, -1101);
        }
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // 让添加按钮支持拖动
        // 蓝图槽必须是 6
        if (pages.length > 5 && pages[5] instanceof BluePrintHoloRootGui fBluePrintHoloRootGui && fBluePrintHoloRootGui.isVisible()) {
            if (fBluePrintHoloRootGui.onFavoriteMouseDrag(mouseX,mouseY,f_96543_,f_96544_)) {
                return true;
            }
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // 让添加按钮在放松左键时关闭拖动
        // 蓝图槽必须是 6
        if (pages.length > 5 && pages[5] instanceof BluePrintHoloRootGui fBluePrintHoloRootGui) {
            if (fBluePrintHoloRootGui.onFavoriteMouseRelease((int) mouseX,(int) mouseY,button)) {
                return true;
            }
        }
        return super.m_6348_(mouseX, mouseY, button);
    }
}
