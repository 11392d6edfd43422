// Stand-in for Tetra's ClientScheduler: runs tasks on the client after a number of ticks (the client ticks with the server).
package se.mickelus.tetra;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ClientScheduler {
    private static final List<Task> TASKS = new ArrayList<>();
    private static int tick;

    static {
        MinecraftForge.EVENT_BUS.addListener((TickEvent.ServerTickEvent event) -> {
            if (event.phase == TickEvent.Phase.END) runDue();
        });
    }

    private record Task(int due, Runnable runnable) {
    }

    public static synchronized void schedule(int delay, Runnable task) {
        TASKS.add(new Task(tick + delay, task));
    }

    private static void runDue() {
        List<Task> due = new ArrayList<>();
        synchronized (ClientScheduler.class) {
            tick++;
            TASKS.removeIf(task -> task.due() < tick && due.add(task));
        }
        due.forEach(task -> task.runnable().run());
    }
}
