/*
 * Mixin accessor that returns the value of a quest object's tags field, which is the list the
 * object itself holds.
 */
package com.calvinix.mixin.access;

import dev.ftb.mods.ftbquests.quest.QuestObjectBase;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * 任务对象 tags 字段访问器。
 */
@Mixin(value = QuestObjectBase.class, remap = false)
public interface QuestObjectBaseAccessor {
    @Accessor("tags")
    List<String> fte$getTags();
}
