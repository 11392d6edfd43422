/*
 * KubeJS event object given to scripts on quest loading. It exposes the server quest file and its
 * server as public final fields, and getStaticApiClass hands scripts the QuestApi class.
 */
package com.quanelix.questextra.compat.kjs;

import com.quanelix.questextra.api.QuestApi;

import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.server.MinecraftServer;

public class ExtraQuestLoadedEventJS extends EventJS {
    public final ServerQuestFile file;
    public final MinecraftServer server;

    public ExtraQuestLoadedEventJS(ServerQuestFile file, MinecraftServer server) {
        this.file = file;
        this.server = server;
    }

    public static Class<QuestApi> getStaticApiClass() {
        return QuestApi.class;
    }
}
