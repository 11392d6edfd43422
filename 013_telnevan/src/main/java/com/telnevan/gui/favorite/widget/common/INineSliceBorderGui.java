/*
 * Draws a resizable frame by cutting a texture region into a 3×3 grid of corners, edge strips and
 * a center, then filling the element's area with GuiTexture children. Corners are drawn once.
 * Edges and center repeat their source slices as tiles, and the last tile is clipped to fit.
 * rebuild clears and recreates every child on each size change, so any child added from outside is
 * lost on the next resize.
 */
package com.telnevan.gui.favorite.widget.common;

import net.minecraft.resources.ResourceLocation;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiTexture;

public class INineSliceBorderGui extends GuiElement {
    private final ResourceLocation texture;

    /**
     * sourceX and sourceY are the top-left of the grid in the texture; the six slice sizes below
     * are measured in texture pixels.
     */
    private final int sourceX;
    private final int sourceY;
    private final int leftWidth;
    private final int centerWidth;
    private final int rightWidth;
    private final int topHeight;
    private final int centerHeight;
    private final int bottomHeight;

    public INineSliceBorderGui(int x, int y, int width, int height,
                               ResourceLocation texture,
                               int sourceX, int sourceY,
                               int leftWidth, int centerWidth, int rightWidth,
                               int topHeight, int centerHeight, int bottomHeight) {
        super(x, y, width, height);

        this.texture = texture;
        this.sourceX = sourceX;
        this.sourceY = sourceY;

        // Every slice size must be positive; a zero center size would make the tiling loops step
        // by 0 and never end.
        this.leftWidth = requirePositive(leftWidth, "leftWidth");
        this.centerWidth = requirePositive(centerWidth, "centerWidth");
        this.rightWidth = requirePositive(rightWidth, "rightWidth");

        this.topHeight = requirePositive(topHeight, "topHeight");
        this.centerHeight = requirePositive(centerHeight, "centerHeight");
        this.bottomHeight = requirePositive(bottomHeight, "bottomHeight");

        rebuild();
    }

    /**
     * Skips the rebuild when the size is unchanged; negative sizes are clamped to 0.
     */
    public void resize(int width, int height) {
        if (getWidth() == width && getHeight() == height) {
            return;
        }

        super.setWidth(Math.max(0, width));
        super.setHeight(Math.max(0, height));
        rebuild();
    }

    private void rebuild() {
        clearChildren();

        // When the element is smaller than both corners, left and top take priority. For example,
        // width 30 with left and right at 20 gives left 20, right 10 and center 0.
        int targetLeft = Math.min(leftWidth, getWidth());
        int targetRight = Math.min(rightWidth, Math.max(0, getWidth() - targetLeft));
        int targetTop = Math.min(topHeight, getHeight());
        int targetBottom = Math.min(bottomHeight, Math.max(0, getHeight() - targetTop));

        int targetCenterWidth = Math.max(0, getWidth() - targetLeft - targetRight);
        int targetCenterHeight = Math.max(0, getHeight() - targetTop - targetBottom);

        // 右侧列在纹理中的固定起始 X
        int rightSourceX = 213;
        // The bottom row is read from the lower end of the source, so a shortened bottom keeps its
        // outer pixels. With sourceY 48 and slices 20/30/20 this gives 98 at full height; a bottom
        // squeezed to 10 starts at 108.
        int bottomSourceY = sourceY + topHeight + centerHeight + bottomHeight - targetBottom;

        // 四个角
        addTexture(0, 0, targetLeft, targetTop, sourceX, sourceY);
        // Right-hand pieces sit after the left corner and the center, so they always end at the
        // element's right edge.
        addTexture(targetLeft + targetCenterWidth, 0, targetRight, targetTop, rightSourceX, sourceY);
        addTexture(0, targetTop + targetCenterHeight, targetLeft, targetBottom, sourceX, bottomSourceY);
        addTexture(targetLeft + targetCenterWidth, targetTop + targetCenterHeight, targetRight, targetBottom,
                rightSourceX, bottomSourceY);

        // 上下中段横向平铺
        addHorizontalTiles(targetLeft, 0, targetCenterWidth, targetTop,
                sourceX + leftWidth, sourceY);
        addHorizontalTiles(targetLeft, targetTop + targetCenterHeight, targetCenterWidth, targetBottom,
                sourceX + leftWidth, bottomSourceY);

        // 左右中段纵向平铺
        addVerticalTiles(0, targetTop, targetLeft, targetCenterHeight,
                sourceX, sourceY + topHeight);
        addVerticalTiles(targetLeft + targetCenterWidth, targetTop, targetRight, targetCenterHeight,
                rightSourceX, sourceY + topHeight);

        // 中心区域二维平铺
        addCenterTiles(targetLeft, targetTop, targetCenterWidth, targetCenterHeight,
                sourceX + leftWidth, sourceY + topHeight);
    }

    private void addHorizontalTiles(int targetX, int targetY, int targetWidth, int targetHeight,
                                    int tileSourceX, int tileSourceY) {
        // For example, a width of 100 with centerWidth 40 produces tiles of 40, 40 and 20; each
        // tile starts at the same source X, so partial tiles show the slice's leading pixels.
        for (int offsetX = 0; offsetX < targetWidth; offsetX += centerWidth) {
            int tileWidth = Math.min(centerWidth, targetWidth - offsetX);
            addTexture(targetX + offsetX, targetY, tileWidth, targetHeight, tileSourceX, tileSourceY);
        }
    }

    private void addVerticalTiles(int targetX, int targetY, int targetWidth, int targetHeight,
                                  int tileSourceX, int tileSourceY) {
        for (int offsetY = 0; offsetY < targetHeight; offsetY += centerHeight) {
            int tileHeight = Math.min(centerHeight, targetHeight - offsetY);
            addTexture(targetX, targetY + offsetY, targetWidth, tileHeight, tileSourceX, tileSourceY);
        }
    }

    private void addCenterTiles(int targetX, int targetY, int targetWidth, int targetHeight,
                                int tileSourceX, int tileSourceY) {
        // Rows step by centerHeight and columns by centerWidth, clipping both on the last row and
        // column.
        for (int offsetY = 0; offsetY < targetHeight; offsetY += centerHeight) {
            int tileHeight = Math.min(centerHeight, targetHeight - offsetY);
            for (int offsetX = 0; offsetX < targetWidth; offsetX += centerWidth) {
                int tileWidth = Math.min(centerWidth, targetWidth - offsetX);
                addTexture(targetX + offsetX, targetY + offsetY, tileWidth, tileHeight, tileSourceX, tileSourceY);
            }
        }
    }

    /**
     * Pieces of zero or negative size add no child, so rows and columns collapsed by a small size
     * leave no empty textures.
     */
    private void addTexture(int targetX, int targetY, int targetWidth, int targetHeight, int textureX, int textureY) {
        if (targetWidth <= 0 || targetHeight <= 0) {
            return;
        }

        addChild(new GuiTexture(
                targetX, targetY,
                targetWidth, targetHeight,
                textureX, textureY,
                texture
        ));
    }

    private int requirePositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " 必须大于 0");
        }
        return value;
    }
}
