// Stand-in for KubeJS's script-side handler: what a script passes to an event, such as ServerEvents.playerLeftClick(e => ...).
package dev.latvian.mods.kubejs.event;

@FunctionalInterface
public interface IEventHandler {
    Object onEvent(EventJS event) throws EventExit;
}
