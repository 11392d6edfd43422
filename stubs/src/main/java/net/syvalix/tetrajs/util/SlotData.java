// Stand-in for TetraJS's SlotData: a module slot of a scripted modular item, with its place on the workbench.
package net.syvalix.tetrajs.util;

public record SlotData(String key, int x, int y, boolean major) {
    public static SlotData create(String key, int x, int y, boolean major) {
        return new SlotData(key, x, y, major);
    }
}
