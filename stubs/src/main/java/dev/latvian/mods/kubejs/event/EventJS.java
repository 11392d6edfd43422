// Stand-in for KubeJS's script event base: a script handler ends the posting with cancel().
package dev.latvian.mods.kubejs.event;

public class EventJS {
    /** Stops the event: the post returns an interrupt-false result. */
    public Object cancel() throws EventExit {
        throw new EventExit(EventResult.INTERRUPT_FALSE);
    }
}
