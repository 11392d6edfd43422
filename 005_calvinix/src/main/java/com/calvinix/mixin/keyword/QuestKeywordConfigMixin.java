/*
 * Adds a keyword-entry toggle to each quest's config screen; its current value is read from
 * KeywordQuestService, and edits are written back through it.
 */
package com.calvinix.mixin.keyword;

import com.calvinix.client.keyword.KeywordQuestService;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftbquests.quest.Quest;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Quest.class, remap = false)
public abstract class QuestKeywordConfigMixin {
    /**
     * Injected at TAIL, so the toggle comes after the quest's own settings; the final false
     * argument is the toggle's default value.
     */
    @Inject(method = "fillConfigGroup", at = @At("TAIL"))
    private void fte$addKeywordQuestSetting(ConfigGroup config, CallbackInfo ci) {
        Quest quest = (Quest) (Object) this;
        config.addBool("fte_keyword_entry", KeywordQuestService.isKeywordQuest(quest), value -> KeywordQuestService.setKeywordQuest(quest, value), false)
                .setNameKey("fte.keyword.quest_entry");
    }
}
