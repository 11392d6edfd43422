// Stand-in for SCCore's CapabilityChannel: a network channel that carries capability packets to clients.
package io.zershyan.sccore.capability.network;

import net.minecraftforge.network.simple.SimpleChannel;

public class CapabilityChannel {
    private final SimpleChannel channel;

    public CapabilityChannel(SimpleChannel channel) {
        this.channel = channel;
    }

    public SimpleChannel getChannel() {
        return channel;
    }
}
