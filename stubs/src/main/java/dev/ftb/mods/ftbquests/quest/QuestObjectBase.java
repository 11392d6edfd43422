// Stand-in for FTB Quests' QuestObjectBase: an object of the quest file with its id. readData keeps the values FTB reads,
// under FTB's keys: a key FTB does not read, or one of another type, is dropped, and one left out goes back to its
// default (absent). writeData writes the values back. Its tags are a list of their own, read and written with the data.
package dev.ftb.mods.ftbquests.quest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.ui.EditConfigScreen;
import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.icon.ItemIcon;
import dev.ftb.mods.ftbquests.net.EditObjectMessage;
import dev.ftb.mods.ftbquests.util.TextUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public abstract class QuestObjectBase {
    /** The kinds of value a key holds: NBT type ids, 99 any number (booleans are bytes), and lists and items. */
    protected static final int NUMBER = 99, STRING = 8, COMPOUND = 10, INTS = 11, STRINGS = -1, COMPOUNDS = -2, ITEM = -3;

    public final long id;
    private CompoundTag data = new CompoundTag();
    private final List<String> tags = new ArrayList<>();

    protected QuestObjectBase(long id) {
        this.id = id;
    }

    public final long getId() {
        return id;
    }

    public abstract QuestObjectType getObjectType();

    public abstract BaseQuestFile getQuestFile();

    /** The id of the object this one belongs to; 0 for the file's own objects. */
    public long getParentID() {
        return 0L;
    }

    /** Once created and read: the object joins its parent. */
    public abstract void onCreated();

    /** An id as the quest file writes it: sixteen upper-case hex digits. */
    public static String getCodeString(long id) {
        return String.format("%016X", id);
    }

    public final String getCodeString() {
        return getCodeString(id);
    }

    /** A code string back to its id; a leading '#' is allowed. */
    public static long parseCodeString(String id) {
        return Long.parseUnsignedLong(id.startsWith("#") ? id.substring(1) : id, 16);
    }

    /** The keys this kind of object reads, with the kind of value each holds. */
    protected void keys(Map<String, Integer> keys) {
        put(keys, STRING, "title");
        put(keys, ITEM, "icon");
        put(keys, STRINGS, "tags");
    }

    protected static void put(Map<String, Integer> keys, int kind, String... names) {
        for (String name : names) keys.put(name, kind);
    }

    public void readData(CompoundTag nbt) {
        Map<String, Integer> keys = new HashMap<>();
        keys(keys);
        data = new CompoundTag();
        keys.forEach((key, kind) -> {
            if (holds(nbt.m_128423_(key), kind)) data.m_128365_(key, nbt.m_128423_(key).m_6426_());
        });
        tags.clear();
        data.m_128437_("tags", STRING).forEach(tag -> tags.add(((StringTag) tag).m_7916_()));
    }

    private static boolean holds(Tag tag, int kind) {
        return switch (kind) {
            case NUMBER -> tag != null && tag.m_7060_() >= 1 && tag.m_7060_() <= 6;
            case STRINGS -> tag instanceof ListTag list && list.stream().allMatch(StringTag.class::isInstance);
            case COMPOUNDS -> tag instanceof ListTag list && list.stream().allMatch(CompoundTag.class::isInstance);
            case ITEM -> tag != null && (tag.m_7060_() == STRING || tag.m_7060_() == COMPOUND);
            default -> tag != null && tag.m_7060_() == kind;
        };
    }

    public void writeData(CompoundTag nbt) {
        ListTag list = new ListTag();
        tags.forEach(tag -> list.add(StringTag.m_129297_(tag)));
        if (list.isEmpty()) data.m_128473_("tags");
        else data.m_128365_("tags", list);
        for (String key : data.m_128431_()) nbt.m_128365_(key, data.m_128423_(key).m_6426_());
    }

    /** Stand-in: the values read, under FTB's keys. */
    protected CompoundTag data() {
        return data;
    }

    /** An id written as hex (a leading '#' allowed), or empty when it is not one. */
    public static Optional<Long> parseHexId(String id) {
        try {
            return Optional.of(parseCodeString(id));
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }

    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }

    /** The stand-in keeps nothing derived from the object, so there is nothing to clear. */
    public void clearCachedData() {
    }

    public String getRawTitle() {
        return data.m_128461_("title");
    }

    public void setRawTitle(String title) {
        data.m_128359_("title", title);
    }

    /** The title as shown: the raw title, or the kind of object when it has none. */
    public Component getTitle() {
        String raw = getRawTitle();
        return raw.isEmpty() ? Component.m_237115_("ftbquests." + getObjectType().name().toLowerCase(Locale.ROOT)) : TextUtils.parseRawText(raw);
    }

    /** The icon item (by id), or the info icon. */
    public Icon getIcon() {
        ResourceLocation id = data.m_128425_("icon", STRING) ? ResourceLocation.m_135820_(data.m_128461_("icon")) : null;
        return id != null && ForgeRegistries.ITEMS.getValue(id) != null ? ItemIcon.getItemIcon(new ItemStack(ForgeRegistries.ITEMS.getValue(id))) : Icons.INFO;
    }

    /** What the object's edit screen edits. */
    public void fillConfigGroup(ConfigGroup config) {
        config.addString("title", getRawTitle(), this::setRawTitle, "");
    }

    /** The editor's Edit: the object's values in an edit screen; accepted, the object goes to the server. Then the screen comes back. */
    public void onEditButtonClicked(Runnable gui) {
        ConfigGroup group = new ConfigGroup("ftbquests", accepted -> {
            if (accepted) new EditObjectMessage(this).sendToServer();
            gui.run();
        });
        fillConfigGroup(group.getOrCreateSubgroup(getObjectType().name().toLowerCase(Locale.ROOT)));
        new EditConfigScreen(group).openGui();
    }
}
