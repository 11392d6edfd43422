// Stand-in for KubeJS's event exit: thrown by a script handler to end the posting with a result.
package dev.latvian.mods.kubejs.event;

public class EventExit extends Exception {
    public final EventResult result;

    public EventExit(EventResult result) {
        super(null, null, false, false);
        this.result = result;
    }
}
