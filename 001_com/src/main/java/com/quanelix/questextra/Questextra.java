/*
 * Mod entry class holding the mod ID, display name and shared logger; constructing it runs init,
 * which sets up the network handler.
 */
package com.quanelix.questextra;

import com.quanelix.questextra.network.QuestExtraNetHandler;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class Questextra {
    public static final String MODID = "questextra";
    public static final String MOD_NAME = "QuestExtra";
    public static final Logger LOGGER = LogManager.getLogger(MOD_NAME);

    public Questextra() {
        init();
    }

    public static void init() {
        QuestExtraNetHandler.init();
    }

}
