/*
 * Mixin accessor exposing setters for a chapter image's click, width and height fields, so callers
 * can write them directly.
 */
package com.calvinix.mixin.access;

import dev.ftb.mods.ftbquests.quest.ChapterImage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * 章节图片字段访问器。
 */
@Mixin(value = ChapterImage.class, remap = false)
public interface ChapterImageAccessor {
    @Accessor("click")
    void fte$setClick(String click);

    @Accessor("width")
    void fte$setWidth(double width);

    @Accessor("height")
    void fte$setHeight(double height);
}
