/*
 * Posts the KubeJS loaded event each time ScriptManager.load finishes, passing
 * ServerQuestFile.INSTANCE and its server. The event therefore fires after a script load as well
 * as after a quest file load.
 */
package com.quanelix.questextra.mixin;

import com.quanelix.questextra.compat.kjs.ExtraQuestLoadedEventJS;
import com.quanelix.questextra.compat.kjs.QuestExtraEvents;

import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.latvian.mods.kubejs.script.ScriptManager;
import dev.latvian.mods.kubejs.util.UtilsJS;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ScriptManager.class, remap = false)
public class ScriptManagerMixin {
    @Inject(
            method = "load()V",
            at = @At("TAIL"))
    private void questextra$load(CallbackInfo ci) {
        // The event is skipped when UtilsJS.staticServer is null or when no script listens.
        // Checking hasListeners first means no event object is built for nothing.
        if (UtilsJS.staticServer != null && QuestExtraEvents.FTB_QUEST_LOADED.hasListeners()) {
            QuestExtraEvents.FTB_QUEST_LOADED.post(new ExtraQuestLoadedEventJS(ServerQuestFile.INSTANCE, ServerQuestFile.INSTANCE.server));
        }
    }
}
