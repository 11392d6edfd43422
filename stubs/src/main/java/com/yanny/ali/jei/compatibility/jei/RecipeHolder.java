// Stand-in for Advanced Loot Info's RecipeHolder: a loot type held as a JEI recipe.
package com.yanny.ali.jei.compatibility.jei;

public record RecipeHolder<T>(T type) {
}
