/*
 * Fluent builder for a quest-file chapter group. Setters record values in fields. build writes
 * them to NBT and then either updates the existing object, when the ID already names a chapter
 * group, or creates a new group with parent ID 0. The result is passed to QuestUtil.update or
 * QuestUtil.build respectively.
 */
package com.quanelix.questextra.builder;

import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.ChapterGroup;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ChapterGroupBuilder extends QuestObjectBuilder implements QuestObjectImpl<ChapterGroupBuilder,ChapterGroup> {
    private long id;
    private String title;
    private Boolean guiCollapsed;

    private ChapterGroupBuilder() {
        super();
    }

    public static ChapterGroupBuilder create(String groupId) {
        ChapterGroupBuilder builder = new ChapterGroupBuilder();
        builder.id = QuestUtil.parseId(groupId);
        builder.nbt = new CompoundTag();
        return builder;
    }

    @Override
    public ChapterGroupBuilder withTitle(String title) {
        // Unlike ChapterBuilder, the title is kept in this class's own field and written under the
        // title key after the inherited fields.
        this.title = title;
        return this;
    }

    @Override
    public ChapterGroupBuilder withIcon(ItemStack icon) {
        this.rawIcon = icon;
        return this;
    }

    @Override
    public ChapterGroupBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public ChapterGroupBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }

    public ChapterGroupBuilder withGuiCollapsed(boolean guiCollapsed) {
        this.guiCollapsed = guiCollapsed;
        return this;
    }

    @Override
    public ChapterGroup build() {
        writeNbt();
        // The instanceof test checks the type as well as presence: an ID that is free, or that is
        // held by another kind of quest object, takes the create branch.
        if (ServerQuestFile.INSTANCE.get(id) instanceof ChapterGroup) {
            ChapterGroup chapterGroup = ServerQuestFile.INSTANCE.getChapterGroup(id);
            QuestUtil.update(chapterGroup,nbt);
            return chapterGroup;
        } else {
            ChapterGroup chapterGroup = (ChapterGroup) ServerQuestFile.INSTANCE.create(id, QuestObjectType.CHAPTER_GROUP, 0L, nbt);
            QuestUtil.build(chapterGroup,nbt);
            return chapterGroup;
        }

    }

    @Override
    public void writeNbt() {
        super.writeNbt();
        if (title != null) nbt.m_128359_("title", title);
        // Written only when withGuiCollapsed was called, so an unset value leaves the key out
        // instead of writing false.
        if (guiCollapsed != null) nbt.m_128379_("gui_collapsed", guiCollapsed);
    }
}
