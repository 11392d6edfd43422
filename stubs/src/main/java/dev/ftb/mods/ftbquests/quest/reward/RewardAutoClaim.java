// Stand-in for FTB Quests' RewardAutoClaim: whether a reward claims itself; kept in NBT by its id.
package dev.ftb.mods.ftbquests.quest.reward;

public enum RewardAutoClaim {
    DEFAULT("default");

    public final String id;

    RewardAutoClaim(String id) {
        this.id = id;
    }
}
