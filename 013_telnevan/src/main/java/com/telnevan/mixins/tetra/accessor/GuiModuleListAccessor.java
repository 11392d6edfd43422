/*
 * Mixin invoker interface that lets other code call GuiModuleList's updateMajorModules and
 * updateMinorModules directly. Each call takes the modular item, its current stack and a preview
 * stack.
 */
package com.telnevan.mixins.tetra.accessor;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

import se.mickelus.tetra.blocks.workbench.gui.GuiModuleList;
import se.mickelus.tetra.items.modular.IModularItem;

@Mixin(value = GuiModuleList.class , remap = false)
public interface GuiModuleListAccessor {

    @Invoker("updateMajorModules")
    void fte$updateMajorModules(IModularItem item, ItemStack stack, ItemStack previewStack);

    @Invoker("updateMinorModules")
    void fte$updateMinorModules(IModularItem item, ItemStack stack, ItemStack previewStack);
}
