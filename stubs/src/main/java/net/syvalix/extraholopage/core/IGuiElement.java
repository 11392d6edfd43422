// Stand-in for Extra Holo Page's IGuiElement: what it adds to mutil's GUI elements and roots, the removal of children.
package net.syvalix.extraholopage.core;

import java.util.function.Predicate;

import se.mickelus.mutil.gui.GuiElement;

public interface IGuiElement {
    /** Removes each child that matches. */
    void removeIfChild(Predicate<GuiElement> predicate);

    /** Removes each child of the type. */
    void removeChild(Class<?> type);
}
