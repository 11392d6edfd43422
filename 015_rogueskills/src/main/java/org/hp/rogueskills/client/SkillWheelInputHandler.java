/*
 * Turns the wheel key and the mouse into wheel actions on the client. Holding the key opens the
 * wheel, telling the server first, and releasing it closes it. While the wheel is open, a left
 * click sends a use request for the hovered slot and closes the wheel if that slot holds a skill.
 * The hovered slot comes from SkillWheelState, which SkillWheelOverlay refreshes each frame while
 * drawing. Logging out wipes SkillWheelClientData so the old slots are not shown later.
 */
package org.hp.rogueskills.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.hp.rogueskills.init.ModKeyMappings;
import org.hp.rogueskills.network.SkillWheelNetwork;
import org.lwjgl.glfw.GLFW;

/**
 * 技能转盘输入处理
 */
@Mod.EventBusSubscriber(modid = "rogueskills", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class SkillWheelInputHandler {
    
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        
        // Key events arriving while mc.f_91074_ or mc.f_91073_ is null are ignored.
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return;
        }
        
        // 检测打开转盘的按键
        if (ModKeyMappings.OPEN_SKILL_WHEEL_KEY.m_90832_(event.getKey(), event.getScanCode())) {
            // 按下时打开
            if (event.getAction() == GLFW.GLFW_PRESS) {
                // Only a press while closed sends the open packet; GLFW_REPEAT events match
                // neither branch, so holding the key sends nothing more.
                if (!SkillWheelState.isOpen()) {
                    // 通知服务端打开转盘
                    SkillWheelNetwork.sendWheelOpen();
                    
                    SkillWheelState.open();
                }
                
                // 消费按键的所有点击
                while (ModKeyMappings.OPEN_SKILL_WHEEL_KEY.m_90859_()) {
                }
            }
            // 松开时关闭
            else if (event.getAction() == GLFW.GLFW_RELEASE) {
                // Releasing closes without any packet.
                if (SkillWheelState.isOpen()) {
                    SkillWheelState.close();
                }
            }
        }
    }
    
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        SkillWheelClientData.clear();
    }

    @SubscribeEvent
    public static void onMouseButton(InputEvent.MouseButton.Pre event) {
        if (!SkillWheelState.isOpen()) {
            return;
        }
        
        // 左键点击使用指定技能
        if (event.getAction() == GLFW.GLFW_PRESS && event.getButton() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            // Every left press is cancelled while the wheel is open, including clicks on empty
            // slots or outside the wheel.
            event.setCanceled(true);
            
            int slot = SkillWheelState.getHoveredSlot();
            // The bound 10 matches MAX_SLOTS in SkillWheelClientData, which keeps the index into
            // getSkills in range.
            if (slot >= 0 && slot < 10) {
                ItemStack[] skills = SkillWheelClientData.getSkills();
                // For an empty slot nothing is sent and the wheel stays open.
                if (!skills[slot].m_41619_()) {
                    // 发送使用指定槽位技能的网络包
                    SkillWheelNetwork.sendSkillUse(slot);
                    SkillWheelState.close();
                }
            }
        }
    }
    
}
