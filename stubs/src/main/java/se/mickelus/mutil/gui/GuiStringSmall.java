// Stand-in for mutil's GuiStringSmall: a line of text at half size.
package se.mickelus.mutil.gui;

public class GuiStringSmall extends GuiString {
    public GuiStringSmall(int x, int y, String string) {
        super(x, y, string);
    }

    @Override
    public void setString(String string) {
        super.setString(string);
        if (!fixedWidth) width /= 2;
    }
}
