// Stand-in for KubeJS's event result: what the script handlers of one posting decided.
package dev.latvian.mods.kubejs.event;

public enum EventResult {
    PASS, INTERRUPT_FALSE;

    public boolean pass() {
        return this == PASS;
    }

    public boolean interruptFalse() {
        return this == INTERRUPT_FALSE;
    }
}
