/*
 * Declares an empty class in the client network package, without members.
 */
package com.bridalia.network.client;

public class ComboPointPacketHandler {
}
