// Stand-in for Minecraft's NumericTag: the common base of the number tags.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    abstract Number number();
}
