/*
 * Mixin invokers that call the module list's own updateMajorModules and updateMinorModules
 * methods, so other code can rebuild either module section on demand.
 */
package com.calvinix.mixin.access.mutil;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

import se.mickelus.tetra.blocks.workbench.gui.GuiModuleList;
import se.mickelus.tetra.items.modular.IModularItem;

/**
 * 模块列表刷新 accessor，用于手动触发主要/次要模块栏目的重建。
 */
@Mixin(value = GuiModuleList.class, remap = false)
public interface GuiModuleListAccessor {
    /**
     * Each invoker passes the modular item and the old and new stacks straight through to the
     * target method.
     */
    @Invoker("updateMajorModules")
    void fte$updateMajorModules(IModularItem modularItem, ItemStack oldItem, ItemStack newItem);

    @Invoker("updateMinorModules")
    void fte$updateMinorModules(IModularItem modularItem, ItemStack oldItem, ItemStack newItem);
}
