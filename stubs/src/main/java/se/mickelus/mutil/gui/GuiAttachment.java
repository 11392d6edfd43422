// Stand-in for mutil's GuiAttachment: where on its parent (anchor) and on itself (point) an element attaches.
package se.mickelus.mutil.gui;

public enum GuiAttachment {
    topLeft, topCenter, topRight, middleLeft, middleCenter, middleRight, bottomLeft, bottomCenter, bottomRight
}
