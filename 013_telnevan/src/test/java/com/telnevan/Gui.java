package com.telnevan;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;

/** The mouse on a GUI element tree drawn at (0, 0): where an element lies, and a left click on it. */
final class Gui {
    private Gui() {
    }

    /** The element's top left corner on the screen, or empty when it is not in the tree. */
    static Optional<int[]> at(GuiElement root, GuiElement target) {
        return at(root, target, 0, 0);
    }

    private static Optional<int[]> at(GuiElement element, GuiElement target, int refX, int refY) {
        int x = refX + element.getX(), y = refY + element.getY();
        if (element == target) return Optional.of(new int[] {x, y});
        for (GuiElement child : element.getChildren()) {
            Optional<int[]> found = at(child, target,
                    x + GuiElement.getXOffset(element, child.getAttachmentAnchor()) - GuiElement.getXOffset(child, child.getAttachmentPoint()),
                    y + GuiElement.getYOffset(element, child.getAttachmentAnchor()) - GuiElement.getYOffset(child, child.getAttachmentPoint()));
            if (found.isPresent()) return found;
        }
        return Optional.empty();
    }

    /** The mouse moves onto the element and the left button is pressed. */
    static boolean click(GuiElement root, GuiElement target) {
        int[] place = at(root, target).orElseThrow();
        root.updateFocusState(0, 0, place[0] + 1, place[1] + 1);
        return root.onMouseClick(place[0] + 1, place[1] + 1, 0);
    }

    /** Every element of the type in the tree, depth first. */
    static <T> List<T> find(GuiElement root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        root.getChildren().forEach(child -> found.addAll(find(child, type)));
        return found;
    }

    /** The text of every visible string in the tree, depth first. */
    static List<String> strings(GuiElement root) {
        List<String> found = new ArrayList<>();
        if (!root.isVisible()) return found;
        if (root instanceof GuiString string) found.add(string.getString());
        root.getChildren().forEach(child -> found.addAll(strings(child)));
        return found;
    }
}
