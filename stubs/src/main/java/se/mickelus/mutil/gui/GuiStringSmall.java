// Stand-in for mutil's GuiStringSmall: a line of text at half size.
package se.mickelus.mutil.gui;

public class GuiStringSmall extends GuiString {
    public GuiStringSmall(int x, int y, String string) {
        super(x, y, string);
    }

    public GuiStringSmall(int x, int y, String string, int color) {
        this(x, y, string);
        setColor(color);
    }

    @Override
    public void setString(String string) {
        super.setString(string);
        if (!fixedWidth) width /= 2;
    }
}
