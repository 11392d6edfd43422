// Stand-in for FTB Library's DoubleConfig: a number.
package dev.ftb.mods.ftblibrary.config;

import java.util.Optional;

/**
 * No range check, unlike FTB Library.
 */
public class DoubleConfig extends ConfigFromString<Double> {
    @Override
    public Optional<Double> parse(String string) {
        try {
            return Optional.of(Double.parseDouble(string.trim()));
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }
}
