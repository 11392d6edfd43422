/*
 * Mixin into Tetra's HoloVariantItemGui that, when R is pressed while it is focused, takes one of
 * the outcome preview's materials by a per-second index. It opens a child screen on the HoloGui
 * singleton and then shows that material's JEI recipes. Other keys go to GuiClickable's handling.
 */
package com.telnevan.mixins.tetra.gui;

import com.telnevan.accessor.HoloGuiAccessor;
import com.telnevan.jei.JeiHelper;

import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloVariantItemGui;
import se.mickelus.tetra.module.schematic.OutcomePreview;

@Mixin(value = HoloVariantItemGui.class, remap = false)
public abstract class HoloVariantItemGuiMixin extends GuiClickable {

    @Shadow protected OutcomePreview outcome;

    public HoloVariantItemGuiMixin(int x, int y, int width, int height, Runnable onClickHandler) {
        super(x, y, width, height, onClickHandler);
    }

    @Override
    public boolean onKeyPress(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_R && hasFocus) {
            ItemStack[] ItemStacks = outcome.materials;
            // An empty materials array consumes the key without acting, and the early return keeps
            // the modulo below from dividing by zero.
            if (ItemStacks.length == 0) {
                return true;
            }
            // pick the material currently shown (changes every second)
            int offset = (int) (System.currentTimeMillis() / 1000) % ItemStacks.length;
            // Example: at second 1001 with 3 materials, the index is 2.
            ItemStack displayStack = ItemStacks[offset];
            // Null entries in materials are skipped here rather than passed to JEI.
            if (displayStack != null && !displayStack.m_41619_()) {
                HoloGui gui = HoloGui.getInstance();
                HoloGuiAccessor guiAccessor = (HoloGuiAccessor) gui;
                guiAccessor.openChildScreen();
                JeiHelper.showRecipes(displayStack);
            }

            return true;
        }
        return super.onKeyPress(keyCode, scanCode, modifiers);
    }
}
