// Stand-in for FTB Quests' ChapterImage: an image on a chapter's grid (its centre and size in grid cells, rotation,
// texture, colour and alpha) and what a click on it opens; kept in the chapter's data.
package dev.ftb.mods.ftbquests.quest;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.icon.Color4I;
import net.minecraft.nbt.CompoundTag;

public class ChapterImage implements Movable {
    private final Chapter chapter;
    private double x, y;
    private double width = 1D, height = 1D;
    private double rotation;
    private String image = "";
    private Color4I color = Color4I.rgb(0xFFFFFF);
    private int alpha = 255;
    private String click = "";

    public ChapterImage(Chapter chapter) {
        this.chapter = chapter;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public ChapterImage setPosition(double x, double y) {
        this.x = x;
        this.y = y;
        return this;
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getRotation() {
        return rotation;
    }

    public Color4I getColor() {
        return color;
    }

    public int getAlpha() {
        return alpha;
    }

    public String getClick() {
        return click;
    }

    public void fillConfigGroup(ConfigGroup config) {
        config.addDouble("x", x, v -> x = v, 0D);
        config.addDouble("y", y, v -> y = v, 0D);
        config.addDouble("width", width, v -> width = v, 1D);
        config.addDouble("height", height, v -> height = v, 1D);
        config.addDouble("rotation", rotation, v -> rotation = v, 0D);
        config.addString("image", image, v -> image = v, "");
        config.addColor("color", color, v -> color = v, Color4I.rgb(0xFFFFFF));
        config.addInt("alpha", alpha, v -> alpha = v, 255, 0, 255);
        config.addString("click", click, v -> click = v, "");
    }

    public CompoundTag writeData(CompoundTag nbt) {
        nbt.m_128347_("x", x);
        nbt.m_128347_("y", y);
        nbt.m_128347_("width", width);
        nbt.m_128347_("height", height);
        nbt.m_128347_("rotation", rotation);
        nbt.m_128359_("image", image);
        nbt.m_128405_("color", color.rgb());
        nbt.m_128405_("alpha", alpha);
        nbt.m_128359_("click", click);
        return nbt;
    }

    public ChapterImage readData(CompoundTag nbt) {
        x = nbt.m_128459_("x");
        y = nbt.m_128459_("y");
        width = nbt.m_128459_("width");
        height = nbt.m_128459_("height");
        rotation = nbt.m_128459_("rotation");
        image = nbt.m_128461_("image");
        color = Color4I.rgb(nbt.m_128451_("color"));
        alpha = nbt.m_128451_("alpha");
        click = nbt.m_128461_("click");
        return this;
    }
}
