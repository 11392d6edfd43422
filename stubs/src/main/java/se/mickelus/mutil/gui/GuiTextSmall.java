// Stand-in for mutil's GuiTextSmall: wrapped text at half size.
package se.mickelus.mutil.gui;

public class GuiTextSmall extends GuiText {
    public GuiTextSmall(int x, int y, int width, String string) {
        super(x, y, width, string);
    }
}
