// Stand-in for JEI's IJeiHelpers.
package mezz.jei.api.helpers;

import mezz.jei.api.recipe.IFocusFactory;

/**
 * Fewer getters than JEI's IJeiHelpers.
 */
public interface IJeiHelpers {
    IGuiHelper getGuiHelper();

    IFocusFactory getFocusFactory();

    IStackHelper getStackHelper();
}
