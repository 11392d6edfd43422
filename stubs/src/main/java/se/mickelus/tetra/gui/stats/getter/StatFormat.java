// Stand-in for Tetra's StatFormat: the stock number formats.
package se.mickelus.tetra.gui.stats.getter;

import java.util.Locale;

public class StatFormat implements IStatFormat {
    public static final StatFormat noDecimal = new StatFormat("%.0f");
    public static final StatFormat oneDecimal = new StatFormat("%.1f");
    public static final StatFormat twoDecimal = new StatFormat("%.2f");

    private final String format;

    private StatFormat(String format) {
        this.format = format;
    }

    @Override
    public String get(double value) {
        return String.format(Locale.ROOT, format, value);
    }
}
