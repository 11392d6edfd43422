/*
 * Draws the extra workbench panels on the client: a fixed background behind the four armor slots,
 * a group of curio slot backgrounds laid out like WorkbenchContainerMixin's slots, and a button
 * that shows or hides them. The button flips the curio group's visibility and the container's slot
 * flag together, so what is drawn and which slots are on stay in step, then sends a packet to the
 * server. It also shifts the hone bar right once per bar instance after item display updates.
 */
package com.bridalia.mixins;

import com.bridalia.accessor.WorkbenchContainerAccessor;
import com.bridalia.network.INetworkHandler;
import com.bridalia.network.packet.C2SPacket;
import com.bridalia.util.IHoloTextureButton;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.blocks.workbench.WorkbenchContainer;
import se.mickelus.tetra.blocks.workbench.gui.GuiInventoryInfo;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchScreen;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchStatsGui;
import se.mickelus.tetra.gui.HoneProgressGui;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

/**
 * Tetra工作台GUI渲染：
 * 在工作台底部添加盔甲槽背景、饰品槽背景和饰品按钮
 * */
@Mixin(value = WorkbenchScreen.class, remap = false)
public abstract class WorkbenchScreenMixin extends AbstractContainerScreen<WorkbenchContainer>{

    @Final
    @Shadow
    private GuiElement defaultGui;
    /**
     * Made mutable alongside the other two shadows; of the three, only honeBar is read here.
     */
    @Mutable @Final @Shadow private HoneProgressGui honeBar;
    @Mutable @Final @Shadow private GuiInventoryInfo inventoryInfo;
    @Mutable @Final @Shadow private WorkbenchStatsGui statGroup;

    /**
     * Created on every constructor run, even with no curio slots, so the button action and
     * visibility calls never meet a null group.
     */
    @Unique private GuiElement curiosSlotsGui;
    @Unique private IHoloTextureButton guiButton;
    /**
     * Last hone bar already moved; compared by reference, so a replaced bar instance is moved once
     * as well.
     */
    @Unique private HoneProgressGui movedHoneBar;

    public WorkbenchScreenMixin(WorkbenchContainer screenContainer, Inventory inv, Component titleIn) {
        super(screenContainer, inv, titleIn);
    }


    @Inject(method = "<init>",at = @At("TAIL"))
    private void onWorkBenchGuiInit(WorkbenchContainer workbenchContainer, Inventory inv, Component titleIn, CallbackInfo ci) {
        // 添加新的盔甲槽背景
        ResourceLocation tex = new ResourceLocation("bridalia", "textures/gui/player-inventory.png");
        // 盔甲槽x坐标，y坐标，宽度，高度，uv坐标
        GuiTexture guiTexture = new GuiTexture(57, 159, 24, 80, 0, 0, tex);
        // Covers the armor column from (57, 159) for 24 by 80 pixels, framing the slots at x 64, y
        // 166 to 220.
        defaultGui.addChild(guiTexture);

        // 饰品槽按钮GUI
        ResourceLocation btn = new ResourceLocation("curios", "textures/gui/inventory.png");
        // 位置 + 大小 + 按钮UV + 绘制的纹理 + 点击动作
        guiButton = new IHoloTextureButton(58, 159, 10, 10, 52, 16, btn, ()->{
            WorkbenchContainerAccessor container = (WorkbenchContainerAccessor) workbenchContainer;
            // Reads the flag before it is flipped below, so the group is shown exactly when it was
            // hidden, and the UV becomes 2 when showing and 16 when hiding.
            curiosSlotsGui.setVisible(!container.isSlotsActive());
            guiButton.setUV(52, container.isSlotsActive() ? 16 : 2);
            // Only the client-side container flag changes here; the packet with 0 and "curios" is
            // sent after the flip.
            container.setSlotActive(!container.isSlotsActive());
            INetworkHandler.INSTANCE.sendToServer(new C2SPacket(0, "curios"));
        });

        // 计算所有可用的curio slots
        AtomicInteger slotCount = new AtomicInteger();
        // Counts slots with the same visible-handler rule the container mixin uses, so backgrounds
        // and slots agree in number; the AtomicInteger lets the lambda add to the count.
        CuriosApi.getCuriosInventory(inv.f_35978_).ifPresent(curios -> {
            Map<String, ICurioStacksHandler> curioMap = curios.getCurios();
            for (ICurioStacksHandler stacksHandler : curioMap.values()) {
                if (stacksHandler.isVisible()) {
                    slotCount.addAndGet(stacksHandler.getStacks().getSlots());
                }
            }
        });

        int totalSlots = slotCount.get();
        curiosSlotsGui = new GuiElement(0, 0, 0, 0);        // 创建饰品槽组

        // With no visible curio slots the group stays empty but is still added to the GUI and
        // toggled.
        if (totalSlots > 0) {
            // 设置参数
            ResourceLocation tex2 = new ResourceLocation("bridalia", "textures/gui/player-inventory.png");
            int x = 57;
            int y = 159;
            int maxSlotsPerCol = 4;     // 最大格数为4
            int slotSize = 18;
            // Columns needed at four per column, e.g. 6 slots give ceil(1.5) = 2.
            int totalCols = (int) Math.ceil((double) totalSlots / maxSlotsPerCol);
            int offsetX = 6;
            int offsetY = 6;
            // baseX = 57 - 18 + 6 = 45 and baseY = 165, one pixel left of and above the first
            // curio slot at (46, 166).
            int baseX = x - slotSize + offsetX;
            int baseY = y + offsetY;

            for (int i = 0; i < totalSlots; i++) {
                int currentSlotInCol = i % maxSlotsPerCol;
                int currentCol = i / maxSlotsPerCol;
                // Mirrors the container layout: each column moves 18 left, each row 18 down.
                int slotX = baseX - (currentCol * slotSize);
                int slotY = baseY + (currentSlotInCol * slotSize);
                int uvX, uvY, width, height;
                // Only the top cell of the leftmost column uses the larger 24 by 24 piece at the
                // texture origin, shifted 6 up and left; e.g. with 6 slots, i = 4 draws at (21,
                // 159).
                if (currentCol == totalCols - 1 && currentSlotInCol == 0) {
                    // 最后一列的第一个槽位
                    uvX = 0;
                    uvY = 0;
                    width = 24;
                    height = 24;
                    slotX -= 6;     // 进一步向左上调整位置
                    slotY -= 6;
                } else {
                    // 普通槽位
                    uvX = 0;
                    // All other cells take the 20 by 22 piece at v 96, drawn 2 pixels up and left,
                    // e.g. i = 1 at (43, 181).
                    uvY = 96;
                    width = 20;
                    height = 22;
                    slotX -= 2;     // 轻微偏移
                    slotY -= 2;
                }

                // 绘制装备栏背景
                GuiTexture bgSlot = new GuiTexture(slotX, slotY, width, height, uvX, uvY, tex2);
                bgSlot.setOpacity(1).setVisible(true);
                curiosSlotsGui.addChild(bgSlot);
            }
        }

        // 确保初始可见性与按钮状态一致
        curiosSlotsGui.setVisible(((WorkbenchContainerAccessor) workbenchContainer).isSlotsActive());

        // 将组添加到父GUI
        defaultGui.addChild(curiosSlotsGui);
        // The button goes in after the slot group, later in defaultGui's child list.
        defaultGui.addChild(guiButton);
    }

    /**
     * Moves the hone bar 30 right of its place, once for each bar, when updateItemDisplay first
     * returns with it.
     */
    @Inject(method = "updateItemDisplay", at = @At("TAIL"), remap = false)
    private void updateItemDisplay(ItemStack itemStack, ItemStack original, CallbackInfo ci) {
        // 水平移动HoneProgressGui
        if (movedHoneBar != honeBar) {
            honeBar.setX(honeBar.getX() + 30);
            movedHoneBar = honeBar;
        }
    }

    @Override
    public boolean m_7979_(double pMouseX, double pMouseY, int pButton, double pDragX, double pDragY) {
        return super.m_7979_(pMouseX, pMouseY, pButton, pDragX, pDragY);
    }

}
