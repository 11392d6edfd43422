// Stand-in for DataFixerUpper's Codec: how a type is read and written (no caller uses one yet).
package com.mojang.serialization;

public interface Codec<A> {
}
