// Stand-in for Forge's ForgeConfigSpec: each value holds its default until set.
package net.minecraftforge.common;

import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    public static class Builder {
        /** Comments are written only to config files, which the stand-in does not write. */
        public Builder comment(String... lines) {
            return this;
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return new ConfigValue<>(path, defaultValue, value -> value.stream().allMatch(elementValidator));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final Predicate<T> validator;
        private T value;

        ConfigValue(String path, T defaultValue, Predicate<T> validator) {
            this.path = path;
            this.value = defaultValue;
            this.validator = validator;
        }

        public T get() {
            return value;
        }

        public void set(T newValue) {
            if (!validator.test(newValue)) throw new IllegalArgumentException("Invalid value for " + path + ": " + newValue);
            value = newValue;
        }
    }
}
