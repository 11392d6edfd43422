// Stand-in for Advanced Loot Info's JeiEntityLoot: an entity's loot page; its widgets are the entity's name above its
// loot slots.
package com.yanny.ali.jei.compatibility.jei;

import com.yanny.ali.compatibility.common.EntityLootType;
import com.yanny.ali.configuration.LootCategory;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotDrawable;
import mezz.jei.api.gui.widgets.IRecipeWidget;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import oshi.util.tuples.Pair;

public class JeiEntityLoot extends JeiBaseLoot<EntityLootType, EntityType<?>> {
    public JeiEntityLoot(IGuiHelper guiHelper, RecipeType<RecipeHolder<EntityLootType>> recipeType, LootCategory<EntityType<?>> lootCategory, Component title, IDrawable icon) {
        super(guiHelper, recipeType, lootCategory, title, icon);
    }

    /** The page's widgets and slots for the entity's loot (the stand-in's loot tables are empty). */
    public Pair<List<IRecipeWidget>, List<IRecipeSlotDrawable>> getWidgets(EntityLootType type) {
        List<IRecipeWidget> widgets = new ArrayList<>();
        widgets.add(createTextWidget(Component.m_237113_(String.valueOf(type.entity())), 3, 5, false));
        return new Pair<>(widgets, new ArrayList<>());
    }
}
