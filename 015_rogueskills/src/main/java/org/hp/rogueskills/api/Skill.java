/*
 * Describes one skill: a string key, the item used when the skill is cast, the item shown on the
 * wheel, and an optional name and tooltip given either as literal text or as translation keys. The
 * setters keep the literal and key forms apart, since setting one nulls its counterpart. toNBT and
 * fromNBT convert to and from a compound tag, and fromNBT also reads an older layout in which the
 * tag itself is an item stack. Equality and hashing use the key alone, so two skills with the same
 * key but different items are equal.
 */
package org.hp.rogueskills.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.hp.rogueskills.SkillWheelMod;

/**
 * Skill class - 技能类
 * 包含技能的所有信息
 */
public class Skill {
    private final String key;
    private final ItemStack skillItem;
    private final ItemStack textureItem;
    private String customName;
    private String customTooltip;
    private String customNameKey;
    private String customTooltipKey;
    
    /**
     * 创建一个技能
     * @param key 技能唯一标识
     * @param icon 技能图标物品
     */
    public Skill(String key, ItemStack icon) {
        // Uses the same stack as both the cast item and the wheel texture.
        this(key, icon, icon);
    }

    public Skill(String key, ItemStack skillItem, ItemStack textureItem) {
        this(key, skillItem, textureItem, (String) null, null);
    }

    /**
     * skillItem is kept as the instance passed in, while textureItem is stored as the result of
     * m_41777_(); getSkillItem and getTextureItem follow the same split.
     */
    public Skill(String key, ItemStack skillItem, ItemStack textureItem, String customName, String customTooltip) {
        this.key = key;
        this.skillItem = skillItem;
        this.textureItem = textureItem.m_41777_();
        this.customName = customName;
        this.customTooltip = customTooltip;
    }

    public Skill(String key, ItemStack skillItem, ItemStack textureItem, String customNameOrKey, String customTooltipOrKey, boolean translationKeys) {
        // With translationKeys true the literal fields stay null and the strings go to the key
        // fields; passing "skill.dash.name", "skill.dash.tip", true leaves customName null and
        // customNameKey "skill.dash.name".
        this(key, skillItem, textureItem, translationKeys ? null : customNameOrKey, translationKeys ? null : customTooltipOrKey);
        if (translationKeys) {
            this.customNameKey = customNameOrKey;
            this.customTooltipKey = customTooltipOrKey;
        }
    }

    public static Skill withTranslationKeys(String key, ItemStack skillItem, ItemStack textureItem, String customNameKey, String customTooltipKey) {
        return new Skill(key, skillItem, textureItem, customNameKey, customTooltipKey, true);
    }
    
    /**
     * 从NBT创建技能
     * @param tag NBT标签
     * @return 技能对象
     */
    public static Skill fromNBT(CompoundTag tag) {
        String key = tag.m_128461_("SkillKey");
        // Each optional string is read only when present with tag type 8; otherwise it stays null.
        String customName = tag.m_128425_("CustomName", 8) ? tag.m_128461_("CustomName") : null;
        String customTooltip = tag.m_128425_("CustomTooltip", 8) ? tag.m_128461_("CustomTooltip") : null;
        String customNameKey = tag.m_128425_("CustomNameKey", 8) ? tag.m_128461_("CustomNameKey") : null;
        String customTooltipKey = tag.m_128425_("CustomTooltipKey", 8) ? tag.m_128461_("CustomTooltipKey") : null;

        // A SkillItem compound marks the current layout; when TextureItem is missing, the skill
        // item is passed as the texture too.
        if (tag.m_128425_("SkillItem", 10)) {
            ItemStack skillItem = ItemStack.m_41712_(tag.m_128469_("SkillItem"));
            ItemStack textureItem = tag.m_128425_("TextureItem", 10)
                    ? ItemStack.m_41712_(tag.m_128469_("TextureItem"))
                    : skillItem;
            Skill skill = new Skill(key, skillItem, textureItem, customName, customTooltip);
            // The key fields are assigned directly, not through the setters, because the setters
            // would null the literal values just restored.
            skill.customNameKey = customNameKey;
            skill.customTooltipKey = customTooltipKey;
            return skill;
        }

        // Older layout: the whole tag is parsed as one item stack, which serves as both the cast
        // item and the texture.
        ItemStack legacyIcon = ItemStack.m_41712_(tag);
        Skill skill = new Skill(key, legacyIcon, legacyIcon, customName, customTooltip);
        skill.customNameKey = customNameKey;
        skill.customTooltipKey = customTooltipKey;
        return skill;
    }
    
    /**
     * 转换为NBT
     * @return NBT标签
     */
    public CompoundTag toNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("SkillKey", key);
        // Null and empty strings are both left out, so an empty name reads back as null.
        if (customName != null && !customName.isEmpty()) {
            tag.m_128359_("CustomName", customName);
        }
        if (customTooltip != null && !customTooltip.isEmpty()) {
            tag.m_128359_("CustomTooltip", customTooltip);
        }
        if (customNameKey != null && !customNameKey.isEmpty()) {
            tag.m_128359_("CustomNameKey", customNameKey);
        }
        if (customTooltipKey != null && !customTooltipKey.isEmpty()) {
            tag.m_128359_("CustomTooltipKey", customTooltipKey);
        }

        CompoundTag skillItemTag = new CompoundTag();
        // Both items are always written, so a tag from toNBT always reads back through the
        // SkillItem branch of fromNBT.
        skillItem.m_41739_(skillItemTag);
        tag.m_128365_("SkillItem", skillItemTag);

        CompoundTag textureItemTag = new CompoundTag();
        textureItem.m_41739_(textureItemTag);
        tag.m_128365_("TextureItem", textureItemTag);
        return tag;
    }
    
    // Getters and Setters
    
    public String getKey() {
        return key;
    }

    public ItemStack getSkillItem() {
        return skillItem;
    }

    public ItemStack getBoundItem() {
        return getSkillItem();
    }

    public ItemStack getTextureItem() {
        return textureItem.m_41777_();
    }

    public ItemStack getIcon() {
        return getTextureItem();
    }
    
    public String getCustomName() {
        return customName;
    }
    
    /**
     * Setting literal text drops the translation key, so at most one form stays set through the
     * setters.
     */
    public void setCustomName(String customName) {
        this.customName = customName;
        this.customNameKey = null;
    }
    
    public String getCustomTooltip() {
        return customTooltip;
    }
    
    public void setCustomTooltip(String customTooltip) {
        this.customTooltip = customTooltip;
        this.customTooltipKey = null;
    }
    
    public String getCustomNameKey() {
        return customNameKey;
    }

    public void setCustomNameKey(String customNameKey) {
        this.customNameKey = customNameKey;
        this.customName = null;
    }

    public String getCustomTooltipKey() {
        return customTooltipKey;
    }

    public void setCustomTooltipKey(String customTooltipKey) {
        this.customTooltipKey = customTooltipKey;
        this.customTooltip = null;
    }

    /**
     * Falls back to the string of skillItem.m_41786_() when customName is null or empty;
     * customNameKey is not consulted here.
     */
    public String getDisplayName() {
        return (customName != null && !customName.isEmpty())
                ? customName
                : skillItem.m_41786_().getString();
    }

    public String getCooldownKey() {
        return key;
    }

    public ResourceLocation getCooldownId() {
        // Lowercases the key, then turns every character outside a-z, 0-9, '_', '.' and '-' into
        // '_': "Fire Ball!" gives "fire_ball_" and the id rogueskills:skill_fire_ball_. Distinct
        // keys such as "a b" and "a_b" map to the same id.
        String safeKey = key.toLowerCase().replaceAll("[^a-z0-9_.-]", "_");
        return new ResourceLocation(SkillWheelMod.MOD_ID, "skill_" + safeKey);
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof Skill other) {
            // Compares keys only; items, names and tooltips are ignored.
            return key.equals(other.key);
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Hashes the key alone to match equals, so skills work as set or map keys by key.
        return key.hashCode();
    }
}
