/*
 * Keeps the client-side wheel state in two static fields shared by all callers: an open flag and
 * the hovered slot. Both open and close return early when nothing would change, and both reset the
 * hovered slot.
 */
package org.hp.rogueskills.client;

import net.minecraft.client.Minecraft;

/**
 * 客户端技能轮盘交互状态。
 */
public class SkillWheelState {
    public static final int SLOT_NONE = -1;

    private static boolean open = false;
    private static int hoveredSlot = SLOT_NONE;

    public static boolean isOpen() {
        return open;
    }

    public static void open() {
        if (open) return; // 已经打开，避免重复
        open = true;
        hoveredSlot = SLOT_NONE;
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91067_.m_91602_();
    }

    public static void close() {
        if (!open) return; // 已经关闭，避免重复
        open = false;
        hoveredSlot = SLOT_NONE;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91080_ == null) {
            mc.f_91067_.m_91601_();
        }
    }

    public static int getHoveredSlot() {
        return hoveredSlot;
    }

    public static void updateHoveredSlot(int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();

        double mouseX = mc.f_91067_.m_91589_() * screenWidth / mc.m_91268_().m_85443_();
        double mouseY = mc.f_91067_.m_91594_() * screenHeight / mc.m_91268_().m_85444_();

        int cx = screenWidth / 2;
        int cy = screenHeight / 2;
        double dx = mouseX - cx;
        double dy = mouseY - cy;
        double distanceSq = dx * dx + dy * dy;
        if (distanceSq <= 35.0 * 35.0) {
            hoveredSlot = SLOT_NONE;
            return;
        }

        // With screen y pointing down, atan2 gives 0 to the right and -90 straight up. Adding 90
        // moves up to 0, and adding 18 centres slot 0 there, so ten 36-degree slots run clockwise.
        // Mouse to the right: 0+108=108, slot 3. Upper-left at -170: -62, wrapped to 298, slot 8.
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        double normalizedAngle = (angle + 90.0 + 18.0) % 360.0;
        if (normalizedAngle < 0) normalizedAngle += 360.0;
        hoveredSlot = (int) (normalizedAngle / 36.0);
    }
}
