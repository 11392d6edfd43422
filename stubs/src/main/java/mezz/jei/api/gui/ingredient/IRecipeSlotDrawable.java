// Stand-in for JEI's IRecipeSlotDrawable: a slot that draws itself.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotDrawable extends IRecipeSlotView {
}
