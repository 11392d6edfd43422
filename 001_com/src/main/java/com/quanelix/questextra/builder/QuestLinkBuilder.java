/*
 * Builds or updates a quest link, an object placed in a chapter that points at another quest by
 * id. Setters store nullable values, and writeNbt adds them to the tag after the shared keys.
 * build then either updates the link already registered under the id or creates a new one in the
 * chapter.
 */
package com.quanelix.questextra.builder;

import com.quanelix.questextra.util.QuestUtil;

import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.QuestLink;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class QuestLinkBuilder extends QuestObjectBuilder implements QuestObjectImpl<QuestLinkBuilder, QuestLink> {
    private Chapter chapter;
    /**
     * Id of the linked quest, not of the link itself. The link's own id is the inherited id.
     */
    private Long linkId;
    private Double x;
    private Double y;
    private String shape;
    private Double size;


    private QuestLinkBuilder() {}

    /**
     * The first argument is this object's id; the linked quest is set by withLinkedQuest. A fresh
     * CompoundTag replaces the one from the field initializer.
     */
    public static QuestLinkBuilder create(String linkId, String chapterId) {
        QuestLinkBuilder builder = new QuestLinkBuilder();
        builder.nbt = new CompoundTag();
        builder.id = QuestUtil.parseId(linkId);
        builder.chapter = ServerQuestFile.INSTANCE.getChapter(QuestUtil.parseId(chapterId));
        return builder;
    }
    @Override
    public QuestLinkBuilder withTitle(String title) {
        // Unlike in QuestBuilder, the title goes into the inherited rawTitle, which the base
        // writeNbt writes under title.
        rawTitle = title;
        return this;
    }

    @Override
    public QuestLinkBuilder withIcon(ItemStack icon) {
        rawIcon = icon;
        return this;
    }

    @Override
    public QuestLinkBuilder withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public QuestLinkBuilder disableToast(boolean disableToast) {
        this.disableToast = disableToast;
        return this;
    }

    /**
     * The quest this link shows.
     */
    public QuestLinkBuilder withLinkedQuest(String questId) {
        this.linkId = QuestUtil.parseId(questId);
        return this;
    }

    public QuestLinkBuilder withX(double x) {
        this.x = x;
        return this;
    }
    public QuestLinkBuilder withY(double y) {
        this.y = y;
        return this;
    }

    public QuestLinkBuilder withShape(String shape) {
        this.shape = shape;
        return this;
    }

    public QuestLinkBuilder withSize(double size) {
        this.size = size;
        return this;
    }


    @Override
    public QuestLink build() {
        writeNbt();
        QuestLink link;
        // Only an existing object that is a QuestLink is updated. If the id belongs to any other
        // kind of object, the create branch runs instead.
        if (ServerQuestFile.INSTANCE.get(id) instanceof QuestLink ql) {
            link = ql;
            QuestUtil.update(link, nbt);
        } else {
            link = (QuestLink) ServerQuestFile.INSTANCE.create(id, QuestObjectType.QUEST_LINK, chapter.id, nbt);
            QuestUtil.build(link, nbt);
        }
        return link;
    }

    @Override
    public void writeNbt() {
        super.writeNbt();
        if (chapter != null) this.nbt.m_128356_("chapter", chapter.id);
        // The linked id is written as sixteen upper-case hex digits with zero padding. For
        // example, 255 becomes 00000000000000FF and -1 becomes FFFFFFFFFFFFFFFF.
        if (linkId != null) this.nbt.m_128359_("linked_quest", String.format("%016X", linkId));
        if (x != null) this.nbt.m_128347_("x", x);
        if (y != null) this.nbt.m_128347_("y", y);
        // An empty shape is treated like an unset one and writes nothing.
        if (shape != null && !shape.isEmpty()) this.nbt.m_128359_("shape", shape);
        if (size != null) this.nbt.m_128347_("size", size);
        // The type key is written on every call, whatever else was set.
        this.nbt.m_128359_("type", "quest_link");
    }
}
