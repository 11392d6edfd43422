/*
 * Extends the workbench menu with four armor slots and a grid of curio slots, appended after the
 * workbench's own slots once its constructor returns. Curio slots are kept in a list so
 * setSlotActive can toggle them together, and the shared flag also gives each new slot its
 * starting state. The screen mixin reads and flips that flag through WorkbenchContainerAccessor,
 * and lays out matching backgrounds using the same visible-handler count and four-per-column rule.
 */
package com.bridalia.mixins;

import com.bridalia.accessor.WorkbenchContainerAccessor;
import com.bridalia.util.ArmorSlotItemHandler;
import com.bridalia.util.ToggleableCurioSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.tetra.blocks.workbench.WorkbenchContainer;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

@Mixin(value = WorkbenchContainer.class, remap = false)
public abstract class WorkbenchContainerMixin extends AbstractContainerMenu implements WorkbenchContainerAccessor {
    @Final
    @Shadow
    private WorkbenchTile workbench;

    /**
     * Holds only the curio slots added by the constructor hook; armor slots never go here, so they
     * are never toggled.
     */
    @Unique
    private final List<ToggleableCurioSlot> curioSlots = new ArrayList<>();
    /**
     * Starts false, so curio slots are created switched off until setSlotActive(true) is called.
     */
    @Unique
    private boolean isSlotsActive = false;

    protected WorkbenchContainerMixin(@Nullable MenuType<?> menuType, int containerId) {
        super((MenuType)menuType, containerId);
    }


    /**
     * Hooked at RETURN so the workbench's own slots are already added and these slots take the
     * menu indices after them.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void addArmorAndOffhandSlots(int windowId, WorkbenchTile workbench, Container playerInventory, Player player, CallbackInfo ci) {
        // Wraps the raw Container so the armor slots read and write player inventory indices 36 to
        // 39 through the item handler API.
        IItemHandler playerInventoryHandler = new InvWrapper(playerInventory);
        // Armor slots stack downward from (64, 166) in 18-pixel steps, helmet at index 39 down to
        // boots at 36, so the last one sits at y 220.
        int armorSlotX = 64;
        int armorSlotStartY = 166;
        // 头盔
        this.m_38897_(new ArmorSlotItemHandler(playerInventoryHandler,39, armorSlotX, armorSlotStartY, EquipmentSlot.HEAD));
        // 胸甲
        this.m_38897_(new ArmorSlotItemHandler(playerInventoryHandler, 38, armorSlotX, armorSlotStartY + 18, EquipmentSlot.CHEST));
        // 护腿
        this.m_38897_(new ArmorSlotItemHandler(playerInventoryHandler, 37, armorSlotX, armorSlotStartY + 36, EquipmentSlot.LEGS));
        // 靴子
        this.m_38897_(new ArmorSlotItemHandler(playerInventoryHandler, 36, armorSlotX, armorSlotStartY + 54, EquipmentSlot.FEET));

        // 饰品槽
        CuriosApi.getCuriosInventory(player).ifPresent(curios -> {  // Curios的API获取饰品栏的所有槽位
            Map<String,ICurioStacksHandler> curioMap = curios.getCurios();  // 所有的饰品槽
            int currentY = armorSlotStartY; // 槽的纵坐标
            // Curio columns start one slot width left of the armor column (64 - 18 = 46) and grow
            // leftwards from there.
            int currentX = armorSlotX - 17 - 1; // 槽的横坐标
            int slotsInCurrentCol = 0;  // 当前列的格数
            int maxSlotsPerCol = 4; // 每一列最大格数

            // Placement follows the map's key order; hidden handlers are skipped and get no slots
            // at all.
            for (String id : curioMap.keySet()) {
                ICurioStacksHandler stacksHandler = curioMap.get(id);
                if (!stacksHandler.isVisible()) {
                    continue;
                }

                IDynamicStackHandler stackHandler = stacksHandler.getStacks();
                int slots = stackHandler.getSlots();

                for (int i = 0; i < slots; i++) {
                    // 当Y超出盔甲的最大高度时创建新列
                    if (currentY > armorSlotStartY + 90 || slotsInCurrentCol >= maxSlotsPerCol) {
                        // With maxSlotsPerCol at 4 the count check always fires first, since after
                        // four slots currentY is 238, still under 256. E.g. six visible slots give
                        // x 46 at y 166, 184, 202, 220, then x 28 at y 166, 184.
                        currentX -= 18;
                        currentY = armorSlotStartY;
                        slotsInCurrentCol = 0;
                    }

                    ToggleableCurioSlot curioSlot = new ToggleableCurioSlot(player, stackHandler, i,
                            id, currentX, currentY, stacksHandler.getRenders(), stacksHandler.canToggleRendering());
                    this.m_38897_(curioSlot);
                    curioSlots.add(curioSlot);
                    // Syncs each new slot with the current flag so it starts in the same state as
                    // the others.
                    curioSlot.toggle(isSlotsActive);
                    currentY += 18;
                    slotsInCurrentCol++;
                }
            }
        });
    }

    // 饰品按钮点击时在WorkbenchScreenMixin中调用了， 显示/隐藏ToggleableCurioSlot
    @Override
    @Unique
    public boolean isSlotsActive(){
        return this.isSlotsActive;
    }

    @Override
    @Unique
    public void setSlotActive(boolean active){
        this.isSlotsActive = active;    // WorkbenchScreenMixin的curiosSlotsGui设置可见性 用到了
        // Toggles every stored curio slot to the new state; the null check skips empty entries.
        for (ToggleableCurioSlot slot : curioSlots) {
            if (slot != null) {
                slot.toggle(isSlotsActive);
            }
        }
    }
}
