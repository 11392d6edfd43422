// Stand-in for Minecraft's NumericTag: the common base of the number tags.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    abstract Number number();

    /** Equal tags hold the same type and number, as ItemStack.matches compares tags. */
    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag t && t.m_7060_() == m_7060_() && t.number().equals(number());
    }

    @Override
    public int hashCode() {
        return number().hashCode();
    }

    /** As SNBT: the number with its type's suffix. */
    @Override
    public String toString() {
        return number() + switch (m_7060_()) {
            case 1 -> "b";
            case 4 -> "L";
            case 5 -> "f";
            case 6 -> "d";
            default -> "";
        };
    }
}
