// Stand-in for FTB Quests' RewardType: a registered kind of reward, named in NBT by its id.
package dev.ftb.mods.ftbquests.quest.reward;

import java.util.function.BiFunction;

import dev.ftb.mods.ftbquests.quest.Quest;
import net.minecraft.resources.ResourceLocation;

public final class RewardType {
    public final ResourceLocation id;
    private final BiFunction<Long, Quest, Reward> factory;

    RewardType(ResourceLocation id, BiFunction<Long, Quest, Reward> factory) {
        this.id = id;
        this.factory = factory;
    }

    /** The id's path alone for FTB Quests' own types, else the whole id. */
    public String getTypeForNBT() {
        return id.m_135827_().equals("ftbquests") ? id.m_135815_() : id.toString();
    }

    public Reward createReward(long id, Quest quest) {
        return factory.apply(id, quest);
    }
}
