// Stand-in for JEI's IJeiRuntime: JEI while it runs.
package mezz.jei.api.runtime;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IRecipeManager;

public interface IJeiRuntime {
    IJeiHelpers getJeiHelpers();

    IRecipesGui getRecipesGui();

    IRecipeManager getRecipeManager();
}
