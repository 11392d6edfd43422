// Stand-in for Tetra's HoloBreadcrumbsGui: the path of a holosphere page, a button for each level; clicking one
// tells the page which level (0 is the root).
package se.mickelus.tetra.items.modular.impl.holo.gui.craft;

import java.util.function.Consumer;

import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.impl.GuiHorizontalLayoutGroup;

public class HoloBreadcrumbsGui extends GuiHorizontalLayoutGroup {
    private final Consumer<Integer> onClick;

    public HoloBreadcrumbsGui(int x, int y, int width, Consumer<Integer> onClick) {
        super(x, y, 9, 4);
        this.onClick = onClick;
    }

    public void setItems(String[] items) {
        clearChildren();
        for (int i = 0; i < items.length; i++) {
            int depth = i;
            addChild(new GuiButton(0, 0, items[i], () -> onClick.accept(depth)));
        }
    }

    /** The levels shown, from the root. */
    public String[] getItems() {
        return getChildren(GuiButton.class).stream().map(GuiButton::getText).toArray(String[]::new);
    }
}
