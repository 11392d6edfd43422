// Stand-in for Biomancy's ModRecipeBookTypes: the bio forge's recipe book type.
package com.github.elenterius.biomancy.init;

import net.minecraft.world.inventory.RecipeBookType;

public class ModRecipeBookTypes {
    public static final RecipeBookType BIO_FORGE = RecipeBookType.create("BIOMANCY_BIO_FORGE");
}
