// Stand-in for Biomancy's BioForgeScreen: its recipe book and search box are made at init; it draws the shown recipes'
// results, ticks and takes clicks and typing through them.
package com.github.elenterius.biomancy.client.gui;

import com.github.elenterius.biomancy.crafting.recipe.BioForgeTab;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.network.chat.Component;

public class BioForgeScreen extends Screen {
    private BioForgeScreenController recipeBook;
    private StringBuilder searchInput;

    public BioForgeScreen() {
        super(Component.m_237113_("Bio-Forge"));
    }

    @Override
    protected void m_7856_() {
        recipeBook = new BioForgeScreenController(Minecraft.m_91087_(), BioForgeTab.TABS);
        searchInput = new StringBuilder();
        recipeBook.updateAndSearchRecipes();
    }

    /** render: each shown recipe's result name, a line each. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        int y = 20;
        for (RecipeCollection recipes : recipeBook.getShownRecipes()) {
            graphics.m_280056_(Minecraft.m_91087_().f_91062_, recipes.m_100516_().get(0).m_8043_(null).m_41786_().getString(), 10, y, 0xFFFFFF, false);
            y += 10;
        }
    }

    /** containerTick */
    public void m_181908_() {
        recipeBook.updateAndSearchRecipes();
    }

    /** The player's recipe book changed. */
    public void onRecipeBookUpdated() {
        recipeBook.updateAndSearchRecipes();
    }

    /** mouseClicked: a click on a tab's row (18 pixels each from the top) makes it active. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int tab = (int) (mouseY / 18);
        if (mouseX > 24 || tab >= BioForgeTab.TABS.size()) return false;
        recipeBook.setActiveTab(tab);
        return true;
    }

    /** keyPressed: backspace takes the last letter off the search. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 259 || searchInput.isEmpty()) return false;
        searchInput.setLength(searchInput.length() - 1);
        recipeBook.setSearchString(searchInput.toString());
        return true;
    }

    /** charTyped: the letter goes into the search. */
    public boolean m_5534_(char codePoint, int modifiers) {
        searchInput.append(codePoint);
        recipeBook.setSearchString(searchInput.toString());
        return true;
    }
}
