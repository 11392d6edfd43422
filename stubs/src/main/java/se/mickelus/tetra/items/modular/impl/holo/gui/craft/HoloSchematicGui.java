// Stand-in for Tetra's HoloSchematicGui: a schematic's variants for an item's slot in the holosphere: the variant list,
// with the text filter that narrows it and the sort button that orders it above, and the detail of the variant hovered
// or open; choosing a variant opens it.
package se.mickelus.tetra.items.modular.impl.holo.gui.craft;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.schematic.OutcomePreview;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

public class HoloSchematicGui extends GuiElement {
    private final HoloVariantListGui variantList;
    private final HoloVariantDetailGui variantDetail;
    private final HoloFilterButton filterButton;
    private final HoloSortButton sortButton;
    private String slot;
    private OutcomePreview openOutcome;
    private OutcomePreview hoveredOutcome;

    public HoloSchematicGui(int x, int y, int width, int height, Consumer<OutcomePreview> onVariantOpen) {
        super(x, y, width, height);
        variantList = new HoloVariantListGui(0, 0, width, this::onVariantHover, this::onVariantBlur, onVariantOpen);
        addChild(variantList);
        variantDetail = new HoloVariantDetailGui(0, 60, width, onVariantOpen);
        addChild(variantDetail);
        filterButton = new HoloFilterButton(80, -12, variantList::setFilter);
        addChild(filterButton);
        sortButton = new HoloSortButton(180, -12, variantList::setSorter);
        addChild(sortButton);
    }

    /** The schematic's previews on a fresh stack of the item (none without an item), unfiltered and unsorted. */
    public void update(IModularItem item, String slot, UpgradeSchematic schematic) {
        this.slot = slot;
        OutcomePreview[] previews = item == null ? new OutcomePreview[0] : schematic.getPreviews(new ItemStack(item.getItem()), slot);
        filterButton.reset();
        variantList.setFilter("");
        variantList.update(previews);
        sortButton.update(previews);
        openVariant((OutcomePreview) null);
    }

    public void openVariant(OutcomePreview outcome) {
        openOutcome = outcome;
        variantDetail.updateVariant(openOutcome, hoveredOutcome, slot);
    }

    private void onVariantHover(OutcomePreview outcome) {
        hoveredOutcome = outcome;
        variantDetail.updateVariant(openOutcome, hoveredOutcome, slot);
    }

    private void onVariantBlur(OutcomePreview outcome) {
        hoveredOutcome = null;
        variantDetail.updateVariant(openOutcome, null, slot);
    }
}
