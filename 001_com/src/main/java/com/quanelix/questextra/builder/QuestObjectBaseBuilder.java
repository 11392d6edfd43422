/*
 * Holds the id, the tag and the settings common to every builder, and writes those shared settings
 * into the tag. Subclasses call this writeNbt first and then add their own keys.
 */
package com.quanelix.questextra.builder;

import dev.ftb.mods.ftbquests.util.NBTUtils;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.item.ItemStack;

public abstract class QuestObjectBaseBuilder {
    public Long id;
    protected CompoundTag nbt = new CompoundTag();
    protected Boolean invalid;
    protected String rawTitle;
    protected ItemStack rawIcon;
    protected List<String> tags;

    protected QuestObjectBaseBuilder() {}
    public abstract Object build();

    protected void writeNbt() {
        // Recreates the tag if it was set to null, so the writes below never run on null.
        if (this.nbt == null) this.nbt = new CompoundTag();
        if (invalid != null) this.nbt.m_128379_("invalid", invalid);
        if (rawTitle != null) this.nbt.m_128359_("title", rawTitle);
        if (rawIcon != null) NBTUtils.write(this.nbt, "icon", rawIcon);
        // An empty tag list is treated like null and writes no tags key.
        if (tags != null && !tags.isEmpty()) {
            ListTag tagList = new ListTag();
            for (String s : this.tags) {
                tagList.add(StringTag.m_129297_(s));
            }
            this.nbt.m_128365_("tags", tagList);
        }
    }
}
