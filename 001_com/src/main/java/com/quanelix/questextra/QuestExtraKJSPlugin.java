/*
 * KubeJS plugin that connects the mod to scripting. On init it registers the QuestExtra event
 * group after the base setup. When bindings are collected, it exposes the quest API, the quest
 * utilities and the Tristate type to scripts.
 */
package com.quanelix.questextra;

import com.quanelix.questextra.api.QuestApi;
import com.quanelix.questextra.compat.kjs.QuestExtraEvents;
import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftblibrary.config.Tristate;
import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.script.BindingsEvent;

public class QuestExtraKJSPlugin extends KubeJSPlugin {
    public QuestExtraKJSPlugin() {

    }

    @Override
    public void init() {
        super.init();
        QuestExtraEvents.GROUP.register();
    }

    @Override
    public void registerBindings(BindingsEvent event) {
        super.registerBindings(event);
        // Bindings are added only for server scripts, so client and startup scripts cannot reach
        // these three names; the utility class is bound under the plural name QuestUtils.
        if (event.getType().isServer()) {
            event.add("QuestApi" , QuestApi.class);
            event.add("QuestUtils" , QuestUtil.class);
            event.add("Tristate" , Tristate.class);
        }
    }
}
