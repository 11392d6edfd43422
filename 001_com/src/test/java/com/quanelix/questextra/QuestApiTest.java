/*
 * Acts as a server script calling each QuestApi callback to create chapter groups, chapters,
 * quests, quest links, tasks, rewards and reward tables by string id. After each creation it
 * checks the tag the object writes in the server's quest file. A second call on the same id must
 * then change the existing object in place and reach the client copy. Two helpers build the group
 * and chapter that a quest needs. Other tests check that a callback refuses work when its context
 * has no chapter or quest id, and pin the type name written for each task and reward kind.
 */
package com.quanelix.questextra;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.quanelix.questextra.api.QuestApi;
import dev.ftb.mods.ftblibrary.config.Tristate;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.ProgressionMode;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.loot.LootCrate;
import dev.ftb.mods.ftbquests.quest.loot.RewardTable;
import dev.ftb.mods.ftbquests.quest.loot.WeightedReward;
import dev.ftb.mods.ftbquests.quest.reward.Reward;
import dev.ftb.mods.ftbquests.quest.task.Task;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** A server script creates, then updates, each kind of quest object; the quest file holds what FTB reads. */
class QuestApiTest extends ScriptTest {
    /**
     * The group is created in its own callback before the chapter callback names it as parent.
     */
    private static void chapter(String group, String chapter) throws Throwable {
        call("QuestApi", "chapterGroup", (QuestApi.ChapterGroupCallback) ctx -> ctx.chapterGroup(group));
        call("QuestApi", "chapter", (QuestApi.ChapterCallback) ctx -> ctx.chapter(chapter, group));
    }

    /**
     * Each quest gets a fresh chapter in a group named after that chapter, so for ch_quests the
     * group is grp_ch_quests.
     */
    private static void quest(String chapter, String quest) throws Throwable {
        chapter("grp_" + chapter, chapter);
        call("QuestApi", "quest", (QuestApi.QuestCallback) ctx -> ctx.quest(quest, chapter));
    }

    @Test
    void chapterGroups() throws Throwable {
        call("QuestApi", "chapterGroup", (QuestApi.ChapterGroupCallback) ctx -> ctx.chapterGroup("grp_tools")
                .withTitle("Tools").withIcon(new ItemStack(Items.f_42388_)).withGuiCollapsed(true));
        // The written data shows the title, the icon as an item id string, and gui_collapsed as
        // true.
        CompoundTag made = server("grp_tools");
        assertEquals("Tools", made.m_128461_("title"));
        assertEquals("minecraft:diamond_sword", made.m_128461_("icon"));
        assertTrue(made.m_128471_("gui_collapsed"));
        // The second call changes the title and adds disable_toast to the existing group.
        call("QuestApi", "chapterGroup", (QuestApi.ChapterGroupCallback) ctx -> ctx.chapterGroup("grp_tools").withTitle("Weapons").disableToast(true));
        assertEquals("Weapons", server("grp_tools").m_128461_("title"));
        assertTrue(server("grp_tools").m_128471_("disable_toast"));
        // Checking the title on the client shows that the edit was sent after creation too.
        assertEquals("Weapons", client("grp_tools").m_128461_("title"));
    }

    @Test
    void chapters() throws Throwable {
        call("QuestApi", "chapterGroup", (QuestApi.ChapterGroupCallback) ctx -> ctx.chapterGroup("grp_basics"));
        call("QuestApi", "chapter", (QuestApi.ChapterCallback) ctx -> {
            // Here the group id comes from the context, not from a second argument to chapter(...)
            // as in the helper.
            ctx.setChapterGroupId("grp_basics");
            ctx.chapter("ch_basics").withTitle("Basics").withSubtitle("Start here").withProgressionMode(ProgressionMode.LINEAR)
                    .withConsumeItems(Tristate.TRUE).withDefaultQuestSize(1.5);
        });
        // The chapter is kept so that, after the retitle, an identity check can show the update
        // reused this same object.
        Chapter chapter = (Chapter) call("QuestUtils", "getChapter", "ch_basics");
        assertSame(call("QuestUtils", "getChapterGroup", "grp_basics"), chapter.group);
        CompoundTag made = server("ch_basics");
        assertEquals("Basics", made.m_128461_("title"));
        // A single subtitle is written as a list holding one string.
        assertEquals(List.of("Start here"), strings(made, "subtitle"));
        // The progression mode is written in lower case, so LINEAR becomes linear.
        assertEquals("linear", made.m_128461_("progression_mode"));
        // Tristate.TRUE for consume items is written as the boolean true.
        assertTrue(made.m_128471_("consume_items"));
        call("QuestApi", "chapter", (QuestApi.ChapterCallback) ctx -> ctx.chapter("ch_basics").withTitle("Basics II"));
        assertSame(chapter, call("QuestUtils", "getChapter", "ch_basics"));
        assertEquals("Basics II", server("ch_basics").m_128461_("title"));
    }

    @Test
    void quests() throws Throwable {
        quest("ch_quests", "q_first");
        call("QuestApi", "quest", (QuestApi.QuestCallback) ctx -> {
            ctx.setChapterId("ch_quests");
            // The chapter comes from setChapterId, so quest(...) needs only the quest id. Position
            // (2, 0) is written as x 2.0.
            ctx.quest("q_second").withPosition(2, 0).withTitle("Second").withSubtitle("then").withDescription("Do it")
                    .withDependency("q_first").withMinRequiredDependencies(1).withIgnoreRewardBlocking(true).disableToast(true)
                    .withShape("hexagon").withHideDependencyLines(Tristate.TRUE);
        });
        CompoundTag made = server("q_second");
        assertEquals(2.0, made.m_128459_("x"));
        assertEquals("Second", made.m_128461_("title"));
        assertEquals("then", made.m_128461_("subtitle"));
        assertEquals(List.of("Do it"), strings(made, "description"));
        // Dependencies are written as the code strings of the quests they name, not as the script
        // ids.
        assertEquals(List.of(((Quest) call("QuestUtils", "getQuest", "q_first")).getCodeString()), strings(made, "dependencies"));
        assertEquals(1, made.m_128451_("min_required_dependencies"));
        assertTrue(made.m_128471_("ignore_reward_blocking"));
        assertTrue(made.m_128471_("disable_toast"));
        assertTrue(made.m_128471_("hide_dependency_lines"));
        // This call passes the chapter id directly and only moves the quest. x goes from 2.0 to
        // 4.0 on both server and client.
        call("QuestApi", "quest", (QuestApi.QuestCallback) ctx -> ctx.quest("q_second", "ch_quests").withPosition(4, 1));
        assertEquals(4.0, server("q_second").m_128459_("x"));
        assertEquals(4.0, client("q_second").m_128459_("x"));
    }

    @Test
    void aQuestGivenATaskGetsItsOwnCopy() throws Throwable {
        quest("ch_given", "q_owner");
        // The task belongs to q_owner before it is handed to another quest.
        call("QuestApi", "task", (QuestApi.TaskCallback) t -> t.checkmarkTask("t_given", "q_owner").withTitle("Tick"));
        Task given = (Task) call("QuestUtils", "getTask", "t_given");
        call("QuestApi", "quest", (QuestApi.QuestCallback) ctx -> ctx.quest("q_taker", "ch_given").withTask(given));
        Task copy = ((Quest) call("QuestUtils", "getQuest", "q_taker")).getTasks().iterator().next();
        // The copy has its own id, so q_owner keeps the original while q_taker holds a separate
        // task of the same type.
        assertNotEquals(given.id, copy.id);
        assertSame(given.getType(), copy.getType());
        CompoundTag data = new CompoundTag();
        // The copy's own data still carries the title Tick, so its settings travel with it.
        copy.writeData(data);
        assertEquals("Tick", data.m_128461_("title"));
    }

    @Test
    void aQuestOfAContextWithoutAChapterIsRefused() {
        // The script sets no chapter id and uses the one-argument quest(...). call rethrows the
        // cause of the reflective failure, so the script's own exception, with its exact message,
        // reaches assertThrows.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> call("QuestApi", "quest", (QuestApi.QuestCallback) ctx -> ctx.quest("q_nowhere")));
        assertEquals("Chapter ID is not set", e.getMessage());
    }

    @Test
    void questLinks() throws Throwable {
        quest("ch_links", "q_target");
        Quest target = (Quest) call("QuestUtils", "getQuest", "q_target");
        call("QuestApi", "questLink", (QuestApi.QuestLinkCallback) ctx -> {
            ctx.setChapterId("ch_links");
            // The link goes into the context's chapter. withX(3) and withY(1) set its place, and x
            // reads back as 3.0.
            ctx.questLink("lnk_short").withLinkedQuest("q_target").withX(3).withY(1).withTitle("Shortcut");
        });
        CompoundTag made = server("lnk_short");
        assertEquals(target.getCodeString(), made.m_128461_("linked_quest"));
        assertEquals(3.0, made.m_128459_("x"));
        assertEquals("Shortcut", made.m_128461_("title"));
        // Creating a link leaves its target in place: looking up q_target still returns the same
        // object.
        assertSame(target, call("QuestUtils", "getQuest", "q_target"));
        // The edit moves the link to x 5.0, and the client copy points at the same target code
        // string.
        call("QuestApi", "questLink", (QuestApi.QuestLinkCallback) ctx -> ctx.questLink("lnk_short", "ch_links").withLinkedQuest("q_target").withX(5));
        assertEquals(5.0, server("lnk_short").m_128459_("x"));
        assertEquals(target.getCodeString(), client("lnk_short").m_128461_("linked_quest"));
    }

    @Test
    void theFourteenTaskTypes() throws Throwable {
        quest("ch_tasks", "q_tasks");
        // All fourteen tasks are made in one callback, and each attaches to the quest set on the
        // context.
        call("QuestApi", "task", (QuestApi.TaskCallback) t -> {
            t.setQuestId("q_tasks");
            t.itemTask("t_item").withItem(new ItemStack(Items.f_42686_)).withCount(4).withConsumeItems(Tristate.TRUE).withTitle("Stars");
            t.xpTask("t_xp").withValue(30).withPoints(true);
            t.killTask("t_kill").withEntity(new ResourceLocation("minecraft:zombie")).withValue(5L);
            t.customTask("t_custom").withIcon(new ItemStack(Items.f_42388_));
            t.advancementTask("t_adv").withAdvancement("minecraft:story/root");
            t.dimensionTask("t_dim").withDimension(new ResourceLocation("minecraft:the_nether"));
            t.biomeTask("t_biome").withBiome("minecraft:plains");
            t.checkmarkTask("t_check").withOptionalTask(true).disableToast(true);
            t.energyTask("t_energy").withValue(1000L).withMaxInput(10);
            t.fluidTask("t_fluid").withFluid("minecraft:water").withAmount(1000);
            // Each axis is set separately but stored as two int arrays: position {10, 64, -5} and
            // size {3, 2, 3}.
            t.locationTask("t_loc").withDimension("minecraft:overworld").withX(10).withY(64).withZ(-5).withDx(3).withDy(2).withDz(3);
            t.stageTask("t_stage").withStage("iron_age");
            t.statTask("t_stat").withStat("minecraft:jump").withValue(10);
            t.structureTask("t_struct").withStructure("minecraft:village");
        });
        // Each task id is paired with the type name FTB writes for it. The energy task writes
        // forge_energy and the stage task writes gamestage, not the names of their factories.
        String[][] types = {{"t_item", "item"}, {"t_xp", "xp"}, {"t_kill", "kill"}, {"t_custom", "custom"}, {"t_adv", "advancement"},
                {"t_dim", "dimension"}, {"t_biome", "biome"}, {"t_check", "checkmark"}, {"t_energy", "forge_energy"}, {"t_fluid", "fluid"},
                {"t_loc", "location"}, {"t_stage", "gamestage"}, {"t_stat", "stat"}, {"t_struct", "structure"}};
        for (String[] type : types) assertEquals(type[1], ((Task) call("QuestUtils", "getTask", type[0])).getType().getTypeForNBT());
        // All fourteen end up on the one quest.
        assertEquals(14, ((Quest) call("QuestUtils", "getQuest", "q_tasks")).getTasks().size());
        assertEquals("Stars", server("t_item").m_128461_("title"));
        assertEquals("minecraft:diamond_sword", server("t_custom").m_128461_("icon"));
        assertTrue(server("t_check").m_128471_("disable_toast"));
        // The energy value is stored as a long.
        assertEquals(1000L, server("t_energy").m_128454_("value"));
        assertArrayEquals(new int[]{10, 64, -5}, server("t_loc").m_128465_("position"));
        assertArrayEquals(new int[]{3, 2, 3}, server("t_loc").m_128465_("size"));
        assertEquals("iron_age", server("t_stage").m_128461_("stage"));
        // The item task's count goes from 4 to 8, and the count is stored as a long on server and
        // client alike.
        call("QuestApi", "task", (QuestApi.TaskCallback) t -> t.itemTask("t_item", "q_tasks").withCount(8));
        assertEquals(8L, server("t_item").m_128454_("count"));
        assertEquals(8L, client("t_item").m_128454_("count"));
    }

    @Test
    void aTaskOrRewardOfAContextWithoutAQuestIsRefused() {
        // A task without a quest id must throw IllegalArgumentException. For a reward, any
        // RuntimeException passes.
        assertThrows(IllegalArgumentException.class, () -> call("QuestApi", "task", (QuestApi.TaskCallback) t -> t.xpTask("t_nowhere")));
        assertThrows(RuntimeException.class, () -> call("QuestApi", "rewards", (QuestApi.RewardCallback) r -> r.xpReward("r_nowhere")));
    }

    /**
     * Looks up a reward by script id through the QuestUtils global.
     */
    private static Reward reward(String id) throws Throwable {
        return (Reward) call("QuestUtils", "getReward", id);
    }

    @Test
    void theTwelveRewardTypes() throws Throwable {
        quest("ch_rewards", "q_rewards");
        // The table is made first so that the four table-based rewards below can point at it.
        call("QuestApi", "rewardTable", (QuestApi.RewardTableCallback) ctx -> ctx.rewardTable("tbl_drawn"));
        RewardTable table = (RewardTable) call("QuestUtils", "getRewardTable", "tbl_drawn");
        call("QuestApi", "rewards", (QuestApi.RewardCallback) r -> {
            r.setQuestId("q_rewards");
            r.itemReward("r_item").withItem(new ItemStack(Items.f_42686_)).withCount(3).withTitle("Stars");
            r.xpReward("r_xp").withXp(50);
            r.xpLevelsReward("r_levels").withLevels(2);
            r.commandReward("r_cmd").withCommand("/say hi").withElevatePerms(true);
            r.stageReward("r_stage").withStage("iron_age");
            r.toastReward("r_toast").withDescription("Well done");
            r.advancementReward("r_adv").withAdvancement(new ResourceLocation("minecraft:story/root"));
            r.customReward("r_custom").withCustomName("Mystery");
            // The random, loot, all-table and choice rewards all take this same table object.
            r.randomReward("r_random").withTable(table);
            r.lootReward("r_loot").withTable(table);
            r.allTableReward("r_all").withTable(table);
            r.choiceReward("r_choice").withTable(table);
        });
        // Each reward id is paired with the type name FTB writes for it, such as xp_levels for the
        // levels reward and all_table for the all-table reward.
        String[][] types = {{"r_item", "item"}, {"r_xp", "xp"}, {"r_levels", "xp_levels"}, {"r_cmd", "command"}, {"r_stage", "gamestage"},
                {"r_toast", "toast"}, {"r_adv", "advancement"}, {"r_custom", "custom"}, {"r_random", "random"}, {"r_loot", "loot"},
                {"r_all", "all_table"}, {"r_choice", "choice"}};
        for (String[] type : types) assertEquals(type[1], reward(type[0]).getType().getTypeForNBT());
        assertEquals("Stars", server("r_item").m_128461_("title"));
        assertEquals("Mystery", server("r_custom").m_128461_("title"));
        // Each table-based reward stores the table by numeric id under table_id.
        for (String id : new String[]{"r_random", "r_loot", "r_all", "r_choice"}) assertEquals(table.id, server(id).m_128454_("table_id"));
        // The xp reward goes from 50 to 75 and is checked on both sides.
        call("QuestApi", "rewards", (QuestApi.RewardCallback) r -> r.xpReward("r_xp", "q_rewards").withXp(75));
        assertEquals(75, server("r_xp").m_128451_("xp"));
        assertEquals(75, client("r_xp").m_128451_("xp"));
    }

    @Test
    void rewardTables() throws Throwable {
        quest("ch_tables", "q_tables");
        call("QuestApi", "rewards", (QuestApi.RewardCallback) r -> {
            r.setQuestId("q_tables");
            r.itemReward("r_star").withItem(new ItemStack(Items.f_42686_));
            r.xpReward("r_points").withXp(50);
        });
        // The star is weighted 3 and the xp reward 1, in that order.
        List<WeightedReward> weighted = List.of(new WeightedReward(reward("r_star"), 3F), new WeightedReward(reward("r_points"), 1F));
        call("QuestApi", "rewardTable", (QuestApi.RewardTableCallback) ctx -> ctx.rewardTable("tbl_chest").withTitle("Chest").withLootSize(2)
                .withWeightedRewards(weighted).withLootCrate(new LootCrate("chest")).withLootTableId(new ResourceLocation("minecraft:chests/simple_dungeon")));
        CompoundTag table = server("tbl_chest");
        assertEquals("Chest", table.m_128461_("title"));
        assertEquals(2, table.m_128451_("loot_size"));
        // Entries are read as a list of compound tags (tag type 10) in the order given, so the
        // star comes first and the xp reward second.
        CompoundTag first = table.m_128437_("rewards", 10).m_128728_(0), second = table.m_128437_("rewards", 10).m_128728_(1);
        assertEquals("minecraft:nether_star", first.m_128461_("item"));
        // The item reward's entry holds the item but no type key, while the xp entry names its
        // type.
        assertFalse(first.m_128441_("type"));
        // The weight of 3 is kept on the first entry.
        assertEquals(3F, first.m_128457_("weight"));
        assertEquals("xp", second.m_128461_("type"));
        // The second entry, weighted 1, has no weight key at all.
        assertFalse(second.m_128441_("weight"));
        // The loot crate is written as a nested tag holding its string_id.
        assertEquals("chest", table.m_128469_("loot_crate").m_128461_("string_id"));
        assertEquals("minecraft:chests/simple_dungeon", table.m_128461_("loot_table_id"));
        // The table object is kept so an identity check after the retitle shows the edit happened
        // in place.
        RewardTable chest = (RewardTable) call("QuestUtils", "getRewardTable", "tbl_chest");
        call("QuestApi", "rewardTable", (QuestApi.RewardTableCallback) ctx -> ctx.rewardTable("tbl_chest").withTitle("Crate"));
        assertEquals("Crate", server("tbl_chest").m_128461_("title"));
        assertSame(chest, call("QuestUtils", "getRewardTable", "tbl_chest"));
    }
}
