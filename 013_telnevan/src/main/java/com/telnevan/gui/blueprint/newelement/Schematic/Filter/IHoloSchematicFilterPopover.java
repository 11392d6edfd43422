/*
 * A popover lists every ISchematicFilter constant as a 60x10 entry labelled with the string I18n
 * gives for its key, and it has no extra all option. updateData reloads the list from values() and
 * returns to page 0. Clicking an entry passes its filter to the onSelect consumer, which the
 * button supplies.
 */
package com.telnevan.gui.blueprint.newelement.Schematic.Filter;

import com.telnevan.gui.holo.sorter.HoloSortPopover;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;

@ParametersAreNonnullByDefault
public class IHoloSchematicFilterPopover extends HoloSortPopover<ISchematicFilter> {
    public IHoloSchematicFilterPopover(int x, int y, Consumer<ISchematicFilter> onSelect) {
        super(x, y, onSelect);
    }

    @Override
    public void updateData() {
        // The order of values() sets the order of the entries, so ALL comes first and
        // HONEANDIMPROVEMENT comes last.
        this.allItems = List.of(ISchematicFilter.values());
        this.focusPage = 0;
        setPage(0);
    }

    @Override
    protected boolean shouldShowAllOption() {
        return false;
    }

    @Override
    protected String getItemDisplayName(ISchematicFilter filter) {
        return I18n.m_118938_(filter.getTranslationKey());
    }

    @Override
    protected SortItem createItem(int x, int y, ISchematicFilter filter, Consumer<ISchematicFilter> onClick) {
        return new FilterItem(x, y, filter, onClick);
    }

    private static class FilterItem extends SortItem {
        private FilterItem(int x, int y, ISchematicFilter filter, Consumer<ISchematicFilter> onClick) {
            super(x, y, 60, 10, I18n.m_118938_(filter.getTranslationKey()), () -> onClick.accept(filter));
        }
    }
}
