/*
 * Carries one skill activation to listeners, which can read the player, slot, Skill and live item,
 * and can cancel it, set a cooldown or request removal. The code that posts it reads getCooldown
 * and shouldRemoveSkill only after post returns, so listeners must set them during handling.
 */
package org.hp.rogueskills.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

import org.hp.rogueskills.api.Skill;

/**
 * 技能使用事件；其他模组监听此事件来执行技能逻辑。取消该事件则技能不生效。
 */
@Cancelable
public class SkillUseEvent extends Event {
    private final Player player;
    private final int slotIndex;
    private final Skill skillData;
    private final ItemStack skillItem;
    private final ItemStack textureItem;
    
    /**
     * Zero means no cooldown, and hasCooldown treats any value that is not above zero the same
     * way.
     */
    private int cooldownTicks = 0;
    private boolean removeSkill = false;
    
    /**
     * Wraps the single stack as both the bound item and the texture item of a new Skill with the
     * given key.
     */
    public SkillUseEvent(Player player, int slotIndex, ItemStack skill, String skillKey) {
        this(player, slotIndex, new Skill(skillKey, skill, skill));
    }

    public SkillUseEvent(Player player, int slotIndex, Skill skillData) {
        this(player, slotIndex, skillData, skillData.getSkillItem());
    }

    /**
     * skillItem is the supplied live stack, which may differ from the one stored in skillData.
     * getSkill and getBoundItem both return this live stack.
     */
    public SkillUseEvent(Player player, int slotIndex, Skill skillData, ItemStack liveSkillItem) {
        this.player = player;
        this.slotIndex = slotIndex;
        this.skillData = skillData;
        this.skillItem = liveSkillItem;
        this.textureItem = skillData.getTextureItem();
    }
    
    public Player getPlayer() {
        return player;
    }
    
    public int getSlotIndex() {
        return slotIndex;
    }
    
    public ItemStack getSkill() {
        return getSkillItem();
    }

    public Skill getSkillData() {
        return skillData;
    }

    public ItemStack getSkillItem() {
        return skillItem;
    }

    public ItemStack getBoundItem() {
        return getSkillItem();
    }

    public ItemStack getTextureItem() {
        return textureItem;
    }

    public String getSkillKey() {
        return skillData.getKey();
    }
    
    // ========== 冷却管理 ==========
    
    /**
     * 设置该技能的冷却时间
     * @param ticks 冷却时间（tick）
     */
    public void setCooldown(int ticks) {
        this.cooldownTicks = ticks;
    }
    
    /**
     * 获取设置的冷却时间
     */
    public int getCooldown() {
        return cooldownTicks;
    }
    
    /**
     * 检查是否有冷却时间
     */
    public boolean hasCooldown() {
        return cooldownTicks > 0;
    }
    
    // ========== 技能管理 ==========
    
    /**
     * 标记该技能使用后应该被移除
     */
    public void setRemoveSkill(boolean remove) {
        this.removeSkill = remove;
    }
    
    /**
     * 检查是否应该移除技能
     */
    public boolean shouldRemoveSkill() {
        return removeSkill;
    }
}
