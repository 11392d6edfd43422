// Stand-in for FTB Library's StringConfig: a text, valid when it matches the pattern (any text without one).
package dev.ftb.mods.ftblibrary.config;

import java.util.Optional;
import java.util.regex.Pattern;

public class StringConfig extends ConfigFromString<String> {
    private final Pattern pattern;

    public StringConfig(Pattern pattern) {
        this.pattern = pattern;
        value = "";
    }

    public StringConfig() {
        this(null);
    }

    @Override
    public Optional<String> parse(String string) {
        return pattern == null || pattern.matcher(string).matches() ? Optional.of(string) : Optional.empty();
    }
}
