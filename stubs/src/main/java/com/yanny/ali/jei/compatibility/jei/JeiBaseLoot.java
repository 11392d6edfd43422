// Stand-in for Advanced Loot Info's JeiBaseLoot: a JEI category of loot pages, and the text widgets they show.
package com.yanny.ali.jei.compatibility.jei;

import com.yanny.ali.configuration.LootCategory;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.widgets.IRecipeWidget;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class JeiBaseLoot<T, V> {
    protected final RecipeType<RecipeHolder<T>> recipeType;
    protected final Component title;

    public JeiBaseLoot(IGuiHelper guiHelper, RecipeType<RecipeHolder<T>> recipeType, LootCategory<V> lootCategory, Component title, IDrawable icon) {
        this.recipeType = recipeType;
        this.title = title;
    }

    /** A line of text at (x, y), centred on x when asked. */
    protected IRecipeWidget createTextWidget(Component text, int x, int y, boolean centered) {
        return new TextWidget(text, x, y, centered);
    }

    /** A text widget. */
    public record TextWidget(Component text, int x, int y, boolean centered) implements IRecipeWidget {
        @Override
        public void draw(GuiGraphics guiGraphics, double mouseX, double mouseY) {
            guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_, text.getString(), x, y, 0, false);
        }
    }
}
