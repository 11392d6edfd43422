// Stand-in for Forge's DistExecutor: runs code on one physical side only; the stand-in is a client.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) {
        if (dist == Dist.CLIENT) toRun.get().run();
    }

    public interface SafeRunnable extends Runnable {
    }
}
