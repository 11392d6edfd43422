// Stand-in for VaultPatcher's TranslationInfo: one translation entry, a text and its replacement.
package me.fengming.vaultpatcher_asm.config;

public record TranslationInfo(String key, String value) {
}
