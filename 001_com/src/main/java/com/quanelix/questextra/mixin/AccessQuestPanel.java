/*
 * Mixin accessor for QuestPanel's questX and questY, which QuestScreenMixin reads to find where
 * pasted quests go.
 */
package com.quanelix.questextra.mixin;

import dev.ftb.mods.ftbquests.client.gui.quests.QuestPanel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = QuestPanel.class, remap = false)
public interface AccessQuestPanel {
    @Accessor("questX")
    double getQuestX();
    @Accessor("questY")
    double getQuestY();
}
