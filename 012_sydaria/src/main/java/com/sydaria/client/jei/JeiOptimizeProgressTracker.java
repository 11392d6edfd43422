/*
 * Holds shared static progress counters for one rebuild pass. start_rebuild sets the total and
 * zeroes the count, advance_scan counts up to the total while rebuilding, and finish_rebuild jumps
 * the count to the total and clears the flag. The atomic counter and volatile fields make these
 * writes visible to getters called from other threads.
 */
package com.sydaria.client.jei;

import java.util.concurrent.atomic.AtomicInteger;

public final class JeiOptimizeProgressTracker {
    private static final AtomicInteger scanned_count = new AtomicInteger();

    private static volatile int total_count = 0;
    private static volatile boolean rebuilding = false;

    private JeiOptimizeProgressTracker() {
    }

    public static void start_rebuild(int ingredient_count) {
        total_count = Math.max(ingredient_count, 0);
        scanned_count.set(0);
        // A count of zero or less never enters the rebuilding state, so advance_scan does nothing
        // until the next start.
        rebuilding = total_count > 0;
    }

    public static void advance_scan() {
        if (rebuilding) {
            // The count is clamped so extra calls cannot pass total_count. With a total of 3, a
            // fourth call leaves it at 3.
            scanned_count.updateAndGet(current -> Math.min(current + 1, total_count));
        }
    }

    public static void finish_rebuild() {
        scanned_count.set(total_count);
        rebuilding = false;
    }

    public static boolean is_rebuilding() {
        return rebuilding;
    }

    public static int get_scanned_count() {
        return scanned_count.get();
    }

    public static int get_total_count() {
        return total_count;
    }
}
