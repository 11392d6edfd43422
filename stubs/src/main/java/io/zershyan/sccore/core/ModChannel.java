// Stand-in for SCCore's ModChannel: hands out the message ids of the capability packets.
package io.zershyan.sccore.core;

import java.util.concurrent.atomic.AtomicInteger;

public class ModChannel {
    private static final AtomicInteger CID = new AtomicInteger();

    public static int getAndAddCid() {
        return CID.getAndIncrement();
    }
}
