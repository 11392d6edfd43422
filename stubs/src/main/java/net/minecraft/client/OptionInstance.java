// Stand-in for Minecraft's OptionInstance: one setting's value.
package net.minecraft.client;

public class OptionInstance<T> {
    private T value;

    public OptionInstance(T initialValue) {
        this.value = initialValue;
    }

    /** get */
    public T m_231551_() {
        return value;
    }

    /** set */
    public void m_231514_(T value) {
        this.value = value;
    }
}
