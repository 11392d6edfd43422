/*
 * Script-facing builder API for quest content. Each static entry point creates a fresh context,
 * passes it to the script callback, calls autoBuild once the callback returns, and then hands the
 * context back. Inside the callback the script creates builders through the context and configures
 * them. The context keeps every builder it created and builds them in creation order, so settings
 * made anywhere in the callback are in place before build runs. If the callback throws, autoBuild
 * is never reached and none of that context's builders are built.
 */
package com.quanelix.questextra.api;

import com.quanelix.questextra.builder.ChapterBuilder;
import com.quanelix.questextra.builder.ChapterGroupBuilder;
import com.quanelix.questextra.builder.QuestBuilder;
import com.quanelix.questextra.builder.QuestLinkBuilder;
import com.quanelix.questextra.builder.RewardTableBuilder;
import com.quanelix.questextra.util.RewardBuilders;
import com.quanelix.questextra.util.TaskBuilders;

import dev.latvian.mods.kubejs.typings.Info;
import dev.latvian.mods.rhino.util.HideFromJS;

import java.util.ArrayList;

public class QuestApi {
    @FunctionalInterface
    public interface QuestCallback {
        void accept(QuestContext context);
    }

    /**
     * Collects the quest builders for one quest(callback) call; chapterId starts as the empty
     * string, which the single-argument quest method treats as unset.
     */
    public static class QuestContext {
        public String chapterId = "";
        private ArrayList<QuestBuilder> builders = new ArrayList<>();

        @Info("Set the chapter ID for this context.\n")
        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        @HideFromJS
        public void autoBuild() {
            // Builds in the order the quests were created; quest(callback) calls this only after
            // the script callback returns.
            builders.forEach(QuestBuilder::build);
        }

        @Info("""
              Create a new quest.
              @param questId Quest ID
              @param chapterId Chapter ID
              @return Quest builder
              """)
        public QuestBuilder quest(String questId, String chapterId) {
            // The explicit chapterId argument is used and the context's chapterId is ignored, so
            // one context can mix chapters.
            QuestBuilder builder = QuestBuilder.create(chapterId, questId);
            builders.add(builder);
            return builder;
        }

        @Info("""
                  Create a new quest.
                  The premise is that you have already assigned a Chapter value in the Context.
                  @param questId Quest ID
                  @return Quest builder
                  """)
        public QuestBuilder quest(String questId) {
            // Throws when no chapter was set: chapterId is still the default empty string, or null.
            if (this.chapterId == null || this.chapterId.isEmpty()) throw new IllegalArgumentException("Chapter ID is not set");
            // The context chapter is read now, not at build time: after setChapterId("A"),
            // quest("q1"), setChapterId("B"), quest("q2"), q1 is created for chapter A and q2 for
            // chapter B.
            QuestBuilder builder = QuestBuilder.create(this.chapterId, questId);
            builders.add(builder);
            return builder;
        }

    }

    @Info("""
          Create a quest context and configure it.
          @param callback The callback function to configure the quest context
          @return The configured quest context
          """)
    public static QuestContext quest(QuestCallback callback) {
        QuestContext context = new QuestContext();
        callback.accept(context);
        // Building runs only after the callback completes, so every setter called on a builder
        // inside the callback reaches the built object.
        context.autoBuild();
        return context;
    }

    @FunctionalInterface
    public interface ChapterCallback {
        void accept(ChapterContext context);
    }

    /**
     * chapterGroupId starts as null, unlike QuestContext's empty string; chapter(String) checks
     * only for null, so any non-null value, even an empty one, goes through the grouped factory.
     */
    public static class ChapterContext {
        public String chapterGroupId;
        private ArrayList<ChapterBuilder> builders = new ArrayList<>();

        @HideFromJS
        public void autoBuild() {
            builders.forEach(ChapterBuilder::build);
        }

        @Info("Set the chapter group ID for this context.\n")
        public void setChapterGroupId(String chapterGroupId) {
            this.chapterGroupId = chapterGroupId;
        }

        @Info("""
              Create a new chapter.
              @param chapterId Chapter ID
              @return Chapter builder
              """)
        public ChapterBuilder chapter(String chapterId) {
            // With no context group, the chapter is created through the one-argument factory and
            // has no group unless its builder later calls withGroup.
            if (this.chapterGroupId != null) {
                ChapterBuilder builder = ChapterBuilder.create(chapterId,chapterGroupId);
                builders.add(builder);
                return builder;
            } else {
                ChapterBuilder builder = ChapterBuilder.create(chapterId);
                builders.add(builder);
                return builder;
            }

        }
        @Info("""
              Create a new chapter.
              @param chapterId Chapter ID
              @param chapterGroupId Chapter Group ID
              @return Chapter builder
              """)
        public ChapterBuilder chapter(String chapterId, String chapterGroupId) {
            // The explicit group ID takes precedence over the context's chapterGroupId for this
            // one chapter.
            ChapterBuilder builder = ChapterBuilder.create(chapterId,chapterGroupId);
            builders.add(builder);
            return builder;
        }
    }




    @Info("""
          Create a chapter context and configure it.
          @param callback The callback function to configure the chapter context
          @return The configured chapter context
          """)
    public static ChapterContext chapter(ChapterCallback callback) {
        ChapterContext context = new ChapterContext();
        callback.accept(context);
        context.autoBuild();
        return context;
    }

    @FunctionalInterface
    public interface ChapterGroupCallback {
        void accept(ChapterGroupContext context);
    }

    /**
     * Chapter groups are created with no parent, so this context carries no shared ID, only the
     * list of builders to build.
     */
    public static class ChapterGroupContext {
        private ArrayList<ChapterGroupBuilder> builders = new ArrayList<>();

        @HideFromJS
        public void autoBuild() {
            builders.forEach(ChapterGroupBuilder::build);
        }
        @Info("""
              Create a new chapter group.
              @param chapterGroupId Chapter Group ID
              @return Chapter Group builder
              """)
        public ChapterGroupBuilder chapterGroup(String chapterGroupId) {
            ChapterGroupBuilder builder = ChapterGroupBuilder.create(chapterGroupId);
            builders.add(builder);
            return builder;
        }
    }

    @Info("""
          Create a chapter group context and configure it.
          @param callback The callback function to configure the chapter group context
          @return The configured chapter group context
          """)
    public static ChapterGroupContext chapterGroup(ChapterGroupCallback callback) {
        ChapterGroupContext context = new ChapterGroupContext();
        callback.accept(context);
        context.autoBuild();
        return context;
    }

    @FunctionalInterface
    public interface QuestLinkCallback {
        void accept(QuestLinkContext context);
    }

    /**
     * chapterId starts as null; the single-argument questLink reads it at call time and passes it
     * on as it stands, with no unset check like the one in QuestContext.quest(String).
     */
    public static class QuestLinkContext {
        public String chapterId;
        private ArrayList<QuestLinkBuilder> builders = new ArrayList<>();

        @HideFromJS
        public void autoBuild() {
            builders.forEach(QuestLinkBuilder::build);
        }

        @Info("Set the chapter ID for this context.\n")
        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        @Info("""
              Create a new quest link.
              @param questLinkId Quest Link ID
              @param chapterId Chapter ID
              @return Quest Link builder
              """)
        public QuestLinkBuilder questLink(String questLinkId, String chapterId) {
            // QuestLinkBuilder.create takes the link ID first and the chapter ID second, the
            // reverse of QuestBuilder.create.
            QuestLinkBuilder builder = QuestLinkBuilder.create(questLinkId, chapterId);
            builders.add(builder);
            return builder;
        }

        @Info("""
                  Create a new quest link.
                  @param questLinkId Quest Link ID
                  @return Quest Link builder
                  """)
        public QuestLinkBuilder questLink(String questLinkId) {
            QuestLinkBuilder builder = QuestLinkBuilder.create(questLinkId, this.chapterId);
            builders.add(builder);
            return builder;
        }
    }

    @Info("""
          Create a quest link context and configure it.
          @param callback The callback function to configure the quest link context
          @return The configured quest link context
          """)
    public static QuestLinkContext questLink(QuestLinkCallback callback) {
        QuestLinkContext context = new QuestLinkContext();
        callback.accept(context);
        context.autoBuild();
        return context;
    }

    @FunctionalInterface
    public interface TaskCallback {
        void accept(TaskBuilders tasks);
    }

    @Info("""
          Create a task builders context and configure it.
          @param callback The callback function to configure the task builders
          @return The configured task builders
          """)
    public static TaskBuilders task(TaskCallback callback) {
        // TaskBuilders acts as its own context: the script adds tasks to it in the callback, and
        // its autoBuild runs afterwards, as with the other entry points.
        TaskBuilders context = new TaskBuilders();
        callback.accept(context);
        context.autoBuild();
        return context;
    }


    @FunctionalInterface
    public interface RewardCallback {
        void accept(RewardBuilders rewards);
    }

    @Info("""
          Create a reward builders context and configure it.
          @param callback The callback function to configure the reward builders
          @return The configured reward builders
          """)
    public static RewardBuilders rewards(RewardCallback callback) {
        RewardBuilders context = new RewardBuilders();
        callback.accept(context);
        context.autoBuild();
        return context;
    }

    @FunctionalInterface
    public interface RewardTableCallback {
        void accept(RewardTableContext context);
    }

    /**
     * Follows the same collect-then-build pattern for reward tables, each identified only by its
     * table ID.
     */
    public static class RewardTableContext {
        private ArrayList<RewardTableBuilder> builders = new ArrayList<>();

        @HideFromJS
        public void autoBuild() {
            builders.forEach(RewardTableBuilder::build);
        }

        public RewardTableBuilder rewardTable(String rewardTableId) {
            RewardTableBuilder builder = RewardTableBuilder.create(rewardTableId);
            builders.add(builder);
            return builder;
        }
    }

    public static RewardTableContext rewardTable(RewardTableCallback callback) {
        RewardTableContext context = new RewardTableContext();
        callback.accept(context);
        // The returned context still holds its builders, but autoBuild is hidden from scripts, so
        // they cannot trigger a second build through it.
        context.autoBuild();
        return context;
    }
}
