/*
 * Collects reward builders for a quest so that a script can declare several of them and build them
 * in one pass. Each factory creates a builder through its type's static create with a reward id
 * and a quest id, appends it to rewards and returns it for further setup. One-argument factories
 * use the questId field and throw through checkError when it is unset. Two-argument factories take
 * the quest id directly and skip the check. autoBuild then builds every collected builder in
 * insertion order.
 */
package com.quanelix.questextra.util;

import com.quanelix.questextra.builder.QuestObjectBaseImpl;
import com.quanelix.questextra.builder.reward.AdvancementRewardBuilder;
import com.quanelix.questextra.builder.reward.AllTableRewardBuilder;
import com.quanelix.questextra.builder.reward.ChoiceRewardBuilder;
import com.quanelix.questextra.builder.reward.CommandRewardBuilder;
import com.quanelix.questextra.builder.reward.CustomRewardBuilder;
import com.quanelix.questextra.builder.reward.ItemRewardBuilder;
import com.quanelix.questextra.builder.reward.LootRewardBuilder;
import com.quanelix.questextra.builder.reward.RandomRewardBuilder;
import com.quanelix.questextra.builder.reward.StageRewardBuilder;
import com.quanelix.questextra.builder.reward.ToastRewardBuilder;
import com.quanelix.questextra.builder.reward.XPLevelsRewardBuilder;
import com.quanelix.questextra.builder.reward.XPRewardBuilder;

import dev.latvian.mods.rhino.util.HideFromJS;

import java.util.ArrayList;

public class RewardBuilders {
    /**
     * The quest id that the one-argument factories pass to each builder; it stays null until
     * setQuestId is called.
     */
    public String questId;
    /**
     * Holds every builder made by any factory, in creation order; autoBuild walks this list and
     * nothing here removes entries.
     */
    public ArrayList<QuestObjectBaseImpl> rewards = new ArrayList<>();

    @HideFromJS
    public void autoBuild() {
        for (QuestObjectBaseImpl reward : rewards) {
            reward.build();
        }

    }

    /**
     * Affects only builders created afterwards, because each earlier builder already received the
     * id as a create argument.
     */
    public void setQuestId(String questId) {
        this.questId = questId;
    }

    public ItemRewardBuilder itemReward(String id) {
        // The check runs before the builder is created, so when questId is unset the call throws
        // and rewards is left unchanged.
        checkError();
        ItemRewardBuilder builder = ItemRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }

    /**
     * Works without setQuestId and ignores the questId field, so one collector can attach rewards
     * to several quests.
     */
    public ItemRewardBuilder itemReward(String id, String questId) {
        ItemRewardBuilder builder =  ItemRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }



    public AdvancementRewardBuilder advancementReward(String id) {
        checkError();
        AdvancementRewardBuilder builder = AdvancementRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }

    /**
     * As in every two-argument factory, a null questId here goes straight to create, because no
     * check runs.
     */
    public AdvancementRewardBuilder advancementReward(String id, String questId) {
        AdvancementRewardBuilder builder = AdvancementRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }


    public RandomRewardBuilder randomReward(String id){
        checkError();
        RandomRewardBuilder builder = RandomRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }

    public RandomRewardBuilder randomReward(String id, String questId) {
        RandomRewardBuilder builder = RandomRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }


    public LootRewardBuilder lootReward(String id){
        checkError();
        LootRewardBuilder builder = LootRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }

    public LootRewardBuilder lootReward(String id, String questId) {
        LootRewardBuilder builder = LootRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }


    /**
     * The returned builder is the same object held in rewards, so settings made on it after this
     * call are seen by autoBuild.
     */
    public AllTableRewardBuilder allTableReward(String id){
        checkError();
        AllTableRewardBuilder builder = AllTableRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }

    public AllTableRewardBuilder allTableReward(String id, String questId) {
        AllTableRewardBuilder builder = AllTableRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }

    public CustomRewardBuilder customReward(String id){
        checkError();
        CustomRewardBuilder builder = CustomRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }

    public CustomRewardBuilder customReward(String id, String questId) {
        CustomRewardBuilder builder = CustomRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }

    public ChoiceRewardBuilder choiceReward(String id){
        checkError();
        ChoiceRewardBuilder builder = ChoiceRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }

    public ChoiceRewardBuilder choiceReward(String id, String questId) {
        ChoiceRewardBuilder builder = ChoiceRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }

    public CommandRewardBuilder commandReward(String id){
        checkError();
        CommandRewardBuilder builder = CommandRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }

    public CommandRewardBuilder commandReward(String id, String questId) {
        CommandRewardBuilder builder = CommandRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }


    public StageRewardBuilder stageReward(String id){
        checkError();
        StageRewardBuilder builder = StageRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }

    public StageRewardBuilder stageReward(String id, String questId) {
        StageRewardBuilder builder = StageRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }

    public ToastRewardBuilder toastReward(String id){
        checkError();
        ToastRewardBuilder builder = ToastRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }

    public ToastRewardBuilder toastReward(String id, String questId) {
        ToastRewardBuilder builder = ToastRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }
    public XPRewardBuilder xpReward(String id){
        checkError();
        XPRewardBuilder builder = XPRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }

    public XPRewardBuilder xpReward(String id, String questId) {
        XPRewardBuilder builder = XPRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }

    public XPLevelsRewardBuilder xpLevelsReward(String id){
        checkError();
        XPLevelsRewardBuilder builder = XPLevelsRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }

    public XPLevelsRewardBuilder xpLevelsReward(String id, String questId) {
        XPLevelsRewardBuilder builder = XPLevelsRewardBuilder.create(id, questId);
        rewards.add(builder);
        return builder;
    }


    /**
     * Called at the start of each one-argument factory; it tests only for null and throws an
     * unchecked exception.
     */
    public void checkError(){
        if(questId == null){
            throw new RuntimeException("Quest ID is not set.");
        }
    }
}
