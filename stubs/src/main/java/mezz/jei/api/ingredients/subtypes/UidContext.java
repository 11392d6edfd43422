// Stand-in for JEI's UidContext: where a stack's identifier is used.
package mezz.jei.api.ingredients.subtypes;

public enum UidContext {
    Ingredient, Recipe
}
