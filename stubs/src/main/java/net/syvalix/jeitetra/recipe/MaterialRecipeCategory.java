// Stand-in for a JEI Tetra add-on's MaterialRecipeCategory: the arguments its material pages format effect
// descriptions with, a placeholder for each value a description names.
package net.syvalix.jeitetra.recipe;

public class MaterialRecipeCategory {
    public static Object[] prarm = {"?", "?", "?", "?", "?"};
}
