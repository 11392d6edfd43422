// Stand-in for Born in Chaos' game rules: only the one that turns naughtiness on (on by default).
package net.mcreator.borninchaosv.init;

import net.minecraft.world.level.GameRules;

public class BornInChaosV1ModGameRules {
    public static final GameRules.Key<GameRules.BooleanValue> NAUGHTINESS_MECHANICS = GameRules.m_46189_("naughtinessMechanics",
            GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
}
