// Stand-in for FTB Library's ContextMenu: a column of entries at the cursor; a click on an enabled one closes the menu and
// runs the entry.
package dev.ftb.mods.ftblibrary.ui;

import java.util.List;

import dev.ftb.mods.ftblibrary.ui.input.MouseButton;

public class ContextMenu extends Panel {
    public ContextMenu(BaseScreen gui, List<ContextMenuItem> items) {
        super(gui);
        setPosAndSize(gui.getMouseX(), gui.getMouseY(), 120, items.size() * 12);
        for (int i = 0; i < items.size(); i++) {
            ContextMenuItem item = items.get(i);
            add(new Button(this, item.title, item.icon) {
                @Override
                public void onClicked(MouseButton button) {
                    if (!item.isEnabled()) return;
                    gui.closeContextMenu();
                    item.callback.accept(this);
                }
            }.setPosAndSize(0, i * 12, 120, 12));
        }
    }
}
