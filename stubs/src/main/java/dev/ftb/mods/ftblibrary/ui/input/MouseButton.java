// Stand-in for FTB Library's MouseButton: a mouse button handed to an FTB screen.
package dev.ftb.mods.ftblibrary.ui.input;

public enum MouseButton {
    LEFT(0), RIGHT(1), MIDDLE(2);

    /** GLFW's button number. */
    public final int id;

    MouseButton(int id) {
        this.id = id;
    }

    /** From GLFW's button number (0 left, 1 right, 2 middle); others read as the middle one. */
    public static MouseButton get(int button) {
        return button == 0 ? LEFT : button == 1 ? RIGHT : MIDDLE;
    }

    public boolean isLeft() {
        return this == LEFT;
    }
}
