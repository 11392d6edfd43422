// Stand-in for AAA Particles' Helpers: the size of the effect instance pool, suggested from the memory the game may use.
package mod.chloeprime.aaaparticles.common.util;

public class Helpers {
    /** One instance per 64 KiB of the heap's limit, between 1000 and 8000. */
    public static int getSuggestedInstanceCount() {
        long perInstance = 64 * 1024;
        return (int) Math.max(1000, Math.min(8000, Runtime.getRuntime().maxMemory() / perInstance));
    }
}
