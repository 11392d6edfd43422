// Stand-in for FTB Quests' RewardTypes: the registered reward types, by id.
package dev.ftb.mods.ftbquests.quest.reward;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import dev.ftb.mods.ftbquests.quest.Quest;
import net.minecraft.resources.ResourceLocation;

public final class RewardTypes {
    public static final Map<ResourceLocation, RewardType> TYPES = new LinkedHashMap<>();

    public static final RewardType ITEM = register("item", ItemReward::new);
    public static final RewardType CHOICE = register("choice", ChoiceReward::new);
    public static final RewardType RANDOM = register("random", RandomReward::new);
    public static final RewardType LOOT = register("loot", LootReward::new);
    public static final RewardType COMMAND = register("command", CommandReward::new);
    public static final RewardType CUSTOM = register("custom", CustomReward::new);
    public static final RewardType XP = register("xp", XPReward::new);
    public static final RewardType XP_LEVELS = register("xp_levels", XPLevelsReward::new);
    public static final RewardType ALL_TABLE = register("all_table", AllTableReward::new);
    public static final RewardType TOAST = register("toast", ToastReward::new);
    public static final RewardType ADVANCEMENT = register("advancement", AdvancementReward::new);
    public static final RewardType STAGE = register("gamestage", StageReward::new);

    private RewardTypes() {
    }

    /**
     * Private here and with no icon per type, unlike FTB Quests, whose register is public, so
     * other mods can add reward types, and takes an icon.
     */
    private static RewardType register(String name, BiFunction<Long, Quest, Reward> factory) {
        RewardType type = new RewardType(new ResourceLocation("ftbquests", name), factory);
        TYPES.put(type.id, type);
        return type;
    }
}
