// Stand-in for FTB Library's ConfigGroup: editable values and subgroups; when the edit ends, accepted values go to their
// setters and then the group's callback is told.
package dev.ftb.mods.ftblibrary.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import dev.ftb.mods.ftblibrary.icon.Color4I;
import net.minecraft.network.chat.Component;

/**
 * Keeps config values in the order they were added, plus named subgroups, as a tree whose paths
 * join ids with dots. Each add method initialises the value with this group, its id, its setter
 * and its default. On save, an accepted edit runs every setter, first this group's values and then
 * each subgroup's, depth first, before the group's own callback is told the outcome.
 */
public class ConfigGroup {
    public final String id;
    public final ConfigGroup parent;
    private final ConfigCallback savedCallback;
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<String, ConfigGroup> subgroups = new LinkedHashMap<>();

    public ConfigGroup(String id, ConfigCallback savedCallback) {
        this(id, null, savedCallback);
    }

    private ConfigGroup(String id, ConfigGroup parent, ConfigCallback savedCallback) {
        this.id = id;
        this.parent = parent;
        this.savedCallback = savedCallback;
    }

    public ConfigGroup getOrCreateSubgroup(String id) {
        return subgroups.computeIfAbsent(id, key -> new ConfigGroup(key, this, null));
    }

    public <T, C extends ConfigValue<T>> C add(String id, C type, T value, Consumer<T> setter, T defaultValue) {
        type.init(this, id, value, setter, defaultValue);
        values.add(type);
        return type;
    }

    public BooleanConfig addBool(String id, boolean value, Consumer<Boolean> setter, boolean defaultValue) {
        return add(id, new BooleanConfig(), value, setter, defaultValue);
    }

    public StringConfig addString(String id, String value, Consumer<String> setter, String defaultValue) {
        return add(id, new StringConfig(), value, setter, defaultValue);
    }

    public ColorConfig addColor(String id, Color4I value, Consumer<Color4I> setter, Color4I defaultValue) {
        return add(id, new ColorConfig(), value, setter, defaultValue);
    }

    public <E> EnumConfig<E> addEnum(String id, E value, Consumer<E> setter, NameMap<E> nameMap, E defaultValue) {
        return add(id, new EnumConfig<>(nameMap), value, setter, defaultValue);
    }

    public IntConfig addInt(String id, int value, Consumer<Integer> setter, int defaultValue, int min, int max) {
        return add(id, new IntConfig(min, max), value, setter, defaultValue);
    }

    public DoubleConfig addDouble(String id, double value, Consumer<Double> setter, double defaultValue) {
        return add(id, new DoubleConfig(), value, setter, defaultValue);
    }

    /** A list edited as a copy; the accepted copy replaces the list's contents. */
    public <E, CV extends ConfigValue<E>> ListConfig<E, CV> addList(String id, List<E> list, CV type, E defaultValue) {
        type.defaultValue = defaultValue;
        return add(id, new ListConfig<>(type), new ArrayList<>(list), v -> {
            list.clear();
            list.addAll(v);
        }, List.of());
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /** Every value: this group's, then each subgroup's. */
    public List<ConfigValue<?>> getAllValues() {
        List<ConfigValue<?>> all = new ArrayList<>(values);
        subgroups.values().forEach(group -> all.addAll(group.getAllValues()));
        return all;
    }

    public String getPath() {
        return parent == null ? id : parent.getPath() + "." + id;
    }

    public Component getName() {
        return Component.m_237115_(getPath());
    }

    /** The edit ends: accepted values go to their setters, then the callback is told. */
    public void save(boolean accepted) {
        if (accepted) getAllValues().forEach(ConfigValue::applyValue);
        if (savedCallback != null) savedCallback.save(accepted);
    }
}
