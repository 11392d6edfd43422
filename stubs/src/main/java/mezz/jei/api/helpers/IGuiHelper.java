// Stand-in for JEI's IGuiHelper: makes drawables.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.ingredients.ITypedIngredient;
import net.minecraft.world.item.ItemStack;

/**
 * Declares far fewer methods than JEI's IGuiHelper.
 */
public interface IGuiHelper {
    IDrawable createDrawableItemStack(ItemStack ingredient);

    <V> IDrawable createDrawableIngredient(ITypedIngredient<V> ingredient);
}
