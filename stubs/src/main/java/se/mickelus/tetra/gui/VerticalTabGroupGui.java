// Stand-in for Tetra's VerticalTabGroupGui: a column of tabs (the workbench slot detail's), each reaching out to the left
// of the column; clicking a tab, or typing its key (a, s, d, ... by position), makes it the active one and tells the
// listener, if the tab has content.
package se.mickelus.tetra.gui;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiElement;

public class VerticalTabGroupGui extends GuiElement {
    private static final String KEYS = "asdfgh";
    private final VerticalTabButtonGui[] buttons;
    private final Consumer<Integer> onChange;

    public VerticalTabGroupGui(int x, int y, Consumer<Integer> onChange, ResourceLocation texture, int textureX, int textureY, String... labels) {
        super(x, y, 3, labels.length * 17);
        this.onChange = onChange;
        buttons = new VerticalTabButtonGui[labels.length];
        for (int i = 0; i < labels.length; i++) {
            int index = i;
            buttons[i] = new VerticalTabButtonGui(0, i * 17, labels[i], String.valueOf(KEYS.charAt(i)), () -> changeTab(index), i == 0);
            buttons[i].setAttachment(GuiAttachment.topRight);
            addChild(buttons[i]);
        }
    }

    private void changeTab(int index) {
        if (!buttons[index].hasContent) return;
        setActive(index);
        onChange.accept(index);
    }

    public void setHasContent(int index, boolean hasContent) {
        buttons[index].setHasContent(hasContent);
    }

    public void setActive(int index) {
        for (int i = 0; i < buttons.length; i++) buttons[i].setActive(i == index);
    }

    public void keyTyped(char typedChar) {
        int index = KEYS.indexOf(typedChar);
        if (index >= 0 && index < buttons.length) changeTab(index);
    }
}
