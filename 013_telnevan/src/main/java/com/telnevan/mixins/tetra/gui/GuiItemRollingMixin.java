/*
 * Mixin into Tetra's GuiItemRolling that shows JEI recipes for one of its stacks when R is pressed
 * while it has focus. setItems is intercepted to keep a filtered copy of the stacks. onKeyPress
 * picks one of them by a per-second index over items, opens a child screen on the HoloGui
 * singleton, and then hands the stack to JeiHelper.
 */
package com.telnevan.mixins.tetra.gui;

import com.telnevan.accessor.HoloGuiAccessor;
import com.telnevan.jei.JeiHelper;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiItem;
import se.mickelus.tetra.gui.GuiItemRolling;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloGui;

@Mixin(value = GuiItemRolling.class, remap = false)
public abstract class GuiItemRollingMixin extends GuiElement {
    /**
     * Holds the non-empty stacks last passed to setItems, in the order of the shadowed GuiItem
     * elements (which are not stacks), so that an index into items finds the stack it shows.
     */
    @Unique
    private ItemStack[] ItemStacks;
    @Shadow private GuiItem[] items = new GuiItem[0];

    public GuiItemRollingMixin(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    /**
     * Runs at HEAD of setItems, so the copy is taken from the argument before the original code
     * builds its GuiItem elements.
     */
    @Inject(method = "setItems",at = @At(value = "HEAD"))
    protected void setItem(ItemStack[] itemStacks1, CallbackInfoReturnable<GuiItemRolling> cir) {
        ItemStacks = Arrays.stream(itemStacks1).filter(stack -> stack != null && !stack.m_41619_()).toArray(ItemStack[]::new);
    }

    @Override
    public boolean onKeyPress(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_R && hasFocus) {
            // pick the stack currently shown by the rolling display (changes every second)
            int offset = items.length == 0 ? 0 : (int) (System.currentTimeMillis() / 1000) % items.length;
            // Null when setItems has not run yet, or when items holds more elements than the
            // filtered copy.
            ItemStack displayStack = ItemStacks == null || offset >= ItemStacks.length ? null : ItemStacks[offset];
            if (displayStack != null && !displayStack.m_41619_()) {
                HoloGui gui = HoloGui.getInstance();
                HoloGuiAccessor guiAccessor = (HoloGuiAccessor) gui;
                guiAccessor.openChildScreen();
                JeiHelper.showRecipes(displayStack);
            }

            // R is consumed even when no stack was found.
            return true;
        }
        return super.onKeyPress(keyCode, scanCode, modifiers);
    }
}
