// Stand-in for JEI's IListElement: one ingredient of the ingredient list, the value a search returns.
package mezz.jei.gui.ingredients;

public interface IListElement<V> {
}
