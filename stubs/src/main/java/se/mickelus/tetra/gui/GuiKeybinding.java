// Stand-in for Tetra's GuiKeybinding: the key label drawn beside a tab.
package se.mickelus.tetra.gui;

import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;

public class GuiKeybinding extends GuiElement {
    public GuiKeybinding(int x, int y, String key, GuiAttachment attachment) {
        super(x, y, 9, 9);
        setAttachment(attachment);
        addChild(new GuiString(2, 1, key));
    }
}
