// Stand-in for FTB Library's IntConfig: a whole number within its bounds.
package dev.ftb.mods.ftblibrary.config;

import java.util.Optional;

/**
 * Text parses only to a whole number between min and max inclusive.
 */
public class IntConfig extends ConfigFromString<Integer> {
    private final int min, max;

    public IntConfig(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public Optional<Integer> parse(String string) {
        try {
            int v = Integer.parseInt(string.trim());
            return v >= min && v <= max ? Optional.of(v) : Optional.empty();
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }
}
