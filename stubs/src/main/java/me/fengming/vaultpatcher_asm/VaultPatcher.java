// Stand-in for VaultPatcher: its debug output, written to the log while debugging is on (it is, by default).
package me.fengming.vaultpatcher_asm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VaultPatcher {
    public static final Logger LOGGER = LoggerFactory.getLogger("VaultPatcher");
    public static boolean debug = true;

    public static void debugInfo(String message) {
        if (debug) LOGGER.info("[VaultPatcher] " + message);
    }

    public static void debugInfo(String format, Object... args) {
        if (debug) LOGGER.info("[VaultPatcher] " + format, args);
    }
}
