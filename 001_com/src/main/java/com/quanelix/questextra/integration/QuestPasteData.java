package com.quanelix.questextra.integration;

import dev.ftb.mods.ftbquests.quest.Quest;

import java.util.List;

/**
 * 任务复制时使用的数据结构
 * 用于在多选任务复制时保存任务及其依赖关系的信息
 */
public record QuestPasteData(Quest quest, List<Long> dependencyIds) {}
