/*
 * Declares an empty packet class with no fields or handlers.
 */
package com.bridalia.network.packet;

public class S2CPacket {
}
