/*
 * Posts the KubeJS loaded event when ServerQuestFile.load returns, passing this quest file and its
 * server field.
 */
package com.quanelix.questextra.mixin;

import com.quanelix.questextra.compat.kjs.ExtraQuestLoadedEventJS;
import com.quanelix.questextra.compat.kjs.QuestExtraEvents;

import dev.ftb.mods.ftbquests.quest.ServerQuestFile;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ServerQuestFile.class, remap = false)
public class ServerQuestFileMixin {
    @Inject(
            method = "load()V",
            at = @At("RETURN"))
    private void onLoad(CallbackInfo ci) {
        // No event object is built unless a script has registered a listener. Unlike
        // ScriptManagerMixin, no UtilsJS.staticServer check is made here.
        if (QuestExtraEvents.FTB_QUEST_LOADED.hasListeners()) {
            QuestExtraEvents.FTB_QUEST_LOADED.post(new ExtraQuestLoadedEventJS((ServerQuestFile) (Object) this, ((ServerQuestFile) (Object) this).server));
        }
    }
}
