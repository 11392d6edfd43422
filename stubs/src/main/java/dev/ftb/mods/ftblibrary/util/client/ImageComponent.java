// Stand-in for FTB Library's ImageComponent: an image in rich text, with its size.
package dev.ftb.mods.ftblibrary.util.client;

import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftblibrary.icon.Icon;
import net.minecraft.network.chat.ComponentContents;

public class ImageComponent implements ComponentContents {
    public Icon image = Color4I.empty();
    public int width = 100;
    public int height = 100;
}
