// Stand-in for Minecraft's LevelData: a level's saved settings; here only its game rules.
package net.minecraft.world.level.storage;

import net.minecraft.world.level.GameRules;

public interface LevelData {
    /** getGameRules */
    GameRules m_5470_();
}
