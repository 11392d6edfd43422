// Stand-in for Forge's ClientPlayerNetworkEvent: the client's player and its server connection.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    /** The client leaves the server it was on. */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
