// Stand-in for JEI Optimize's AsyncIngredientFilterBuilder: builds JEI's ingredient search off the main thread.
package com.tonywww.jeioptimize.index;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IIngredientVisibility;
import mezz.jei.gui.ingredients.IListElement;
import mezz.jei.gui.ingredients.IListElementInfo;
import mezz.jei.gui.search.ElementPrefixParser;
import mezz.jei.gui.search.ElementSearch;
import mezz.jei.gui.search.IElementSearch;

public class AsyncIngredientFilterBuilder {
    /** Each element's hidden state is brought up to date, then every element goes into a new search. */
    public static CompletableFuture<IElementSearch> buildAsync(List<IListElementInfo<?>> ingredients, IIngredientManager ingredientManager,
                                                               ElementPrefixParser elementPrefixParser, IIngredientVisibility ingredientVisibility) {
        return CompletableFuture.supplyAsync(() -> {
            for (IListElementInfo<?> info : ingredients) updateHiddenState(info.getElement(), ingredientVisibility);
            IElementSearch search = new ElementSearch(elementPrefixParser);
            for (IListElementInfo<?> info : ingredients) addElement(search, info, ingredientManager);
            return search;
        });
    }

    /** The element's strings go into the search (the stand-in's search reads them without the manager). */
    private static void addElement(IElementSearch search, IListElementInfo<?> info, IIngredientManager ingredientManager) {
        search.add(info);
    }

    /** Whether the element shows follows the ingredient's visibility (the stand-in hides none). */
    private static void updateHiddenState(IListElement<?> element, IIngredientVisibility ingredientVisibility) {
    }
}
