/*
 * Computes an attribute as if the holder's current main-hand item were replaced by a given stack.
 * It copies the holder's instance into a scratch AttributeInstance, removes the current main-hand
 * modifiers by UUID, adds the stack's main-hand modifiers and reads the result.
 */
package com.qualavel.etstelib.util;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public class AttackUtil {
    protected static final UUID BASE_ATTACK_DAMAGE_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID BASE_ATTACK_SPEED_UUID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    /**
     * 获取一把{@link se.mickelus.tetra.items.modular.ItemModularHandheld}的实际模块化属性，属性由默认属性(玩家的默认攻击速度等)、手中装备部分的属性、传入的ItemStack的属性相加产生
     * @param attribute 属性对象，例如Attribute.ATTACK_SPEED
     * @return 计算后的属性数值
     */
    public static double getModularHandHeldAttribute(LivingEntity holder, ItemStack stack, Attribute attribute){
        var originalInstance = holder.m_21051_(attribute);
        // If the holder has no instance for this attribute, m_21172_'s value is returned and the
        // stack's modifiers are never applied.
        if(originalInstance == null)return holder.m_21172_(attribute);
        // The scratch instance gets an empty callback, so its edits notify nothing. All removals
        // and additions below go to it, never to originalInstance.
        AttributeInstance newInstance = new AttributeInstance(attribute,attributeInstance->{});
        newInstance.m_22102_(originalInstance);
        var handStack = holder.m_21205_();
        // With an empty hand, only the base UUID that matches the attribute is removed. For any
        // other attribute nothing is removed.
        if(handStack.m_41619_()){
            if(attribute == Attributes.f_22281_)newInstance.m_22120_(BASE_ATTACK_DAMAGE_UUID);
            if(attribute == Attributes.f_22283_)newInstance.m_22120_(BASE_ATTACK_SPEED_UUID);
        }
        else{
            // Otherwise, each main-hand modifier the held item lists for this attribute is removed
            // by its m_22209_ UUID.
            for (AttributeModifier modifier : handStack.m_41638_(EquipmentSlot.MAINHAND).get(attribute)){
                newInstance.m_22120_(modifier.m_22209_());
            }
        }
        for(AttributeModifier modifier : stack.m_41638_(EquipmentSlot.MAINHAND).get(attribute)){
            // Modifiers that m_22109_ reports as already present are skipped rather than added
            // twice.
            if(!newInstance.m_22109_(modifier)) {
                newInstance.m_22118_(modifier);
            }
        }
        return newInstance.m_22135_();
    }

}
