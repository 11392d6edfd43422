// Stand-in for mutil's GuiStringOutline: a line of text drawn with an outline.
package se.mickelus.mutil.gui;

public class GuiStringOutline extends GuiString {
    public GuiStringOutline(int x, int y, String string) {
        super(x, y, string);
    }

    public GuiStringOutline(int x, int y, String string, int color) {
        super(x, y, string, color);
    }

    public GuiStringOutline(int x, int y, String string, GuiAttachment attachment) {
        super(x, y, string, attachment);
    }

    public GuiStringOutline(int x, int y, String string, int color, GuiAttachment attachment) {
        super(x, y, string, color, attachment);
    }
}
