// Stand-in for Minecraft's RecipeBookType: a recipe book tab set (Forge lets mods create more).
package net.minecraft.world.inventory;

public final class RecipeBookType {
    public static final RecipeBookType CRAFTING = new RecipeBookType("CRAFTING");
    private final String name;

    private RecipeBookType(String name) {
        this.name = name;
    }

    /** Forge's create: a mod's own recipe book type. */
    public static RecipeBookType create(String name) {
        return new RecipeBookType(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
