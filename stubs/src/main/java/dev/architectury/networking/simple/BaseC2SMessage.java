// Stand-in for Architectury's BaseC2SMessage: a message from the client to the server.
package dev.architectury.networking.simple;

public abstract class BaseC2SMessage extends BaseMessage {
    public void sendToServer() {
        getType().channel.sendToServer(this);
    }
}
