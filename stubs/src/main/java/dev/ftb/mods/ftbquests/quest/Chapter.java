// Stand-in for FTB Quests' Chapter: a chapter of quests and quest links, in a chapter group, with the images on its grid
// (read and written with its data).
package dev.ftb.mods.ftbquests.quest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class Chapter extends QuestObject {
    public final BaseQuestFile file;
    public final ChapterGroup group;
    final List<Quest> quests = new ArrayList<>();
    final List<QuestLink> questLinks = new ArrayList<>();
    private final List<ChapterImage> images = new ArrayList<>();

    public Chapter(long id, BaseQuestFile file, ChapterGroup group) {
        super(id);
        this.file = file;
        this.group = group;
    }

    public List<Quest> getQuests() {
        return quests;
    }

    public List<QuestLink> getQuestLinks() {
        return questLinks;
    }

    public List<ChapterImage> getImages() {
        return images;
    }

    public void addImage(ChapterImage image) {
        images.add(image);
    }

    @Override
    public void readData(CompoundTag nbt) {
        super.readData(nbt);
        images.clear();
        data().m_128437_("images", COMPOUND).forEach(tag -> images.add(new ChapterImage(this).readData((CompoundTag) tag)));
    }

    @Override
    public void writeData(CompoundTag nbt) {
        ListTag list = new ListTag();
        images.forEach(image -> list.add(image.writeData(new CompoundTag())));
        if (list.isEmpty()) data().m_128473_("images");
        else data().m_128365_("images", list);
        super.writeData(nbt);
    }

    @Override
    public QuestObjectType getObjectType() {
        return QuestObjectType.CHAPTER;
    }

    @Override
    public BaseQuestFile getQuestFile() {
        return file;
    }

    @Override
    public long getParentID() {
        return group.id;
    }

    @Override
    public void onCreated() {
        group.chapters.add(this);
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, STRING, "filename", "default_quest_shape", "progression_mode", "autofocus_id");
        put(keys, STRINGS, "subtitle");
        put(keys, COMPOUNDS, "images");
        put(keys, NUMBER, "always_invisible", "default_quest_size", "default_hide_dependency_lines", "default_min_width",
                "hide_quest_details_until_startable", "hide_quest_until_deps_complete", "hide_quest_until_deps_visible",
                "default_repeatable_quest", "consume_items", "require_sequential_tasks");
    }
}
