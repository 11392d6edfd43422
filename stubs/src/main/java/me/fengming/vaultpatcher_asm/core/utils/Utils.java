// Stand-in for VaultPatcher's Utils: the debug line for each text it replaces in a class.
package me.fengming.vaultpatcher_asm.core.utils;

import me.fengming.vaultpatcher_asm.VaultPatcher;
import me.fengming.vaultpatcher_asm.config.TranslationInfo;

public class Utils {
    public static void printDebugInfo(int ordinal, String source, String method, String className, String original, TranslationInfo info, String replaced) {
        VaultPatcher.debugInfo("Replaced {} #{} in {}.{}: {} -> {} ({})", source, ordinal, className, method, original, replaced, info.key());
    }
}
