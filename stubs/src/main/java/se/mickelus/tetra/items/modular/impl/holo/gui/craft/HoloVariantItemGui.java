// Stand-in for Tetra's HoloVariantItemGui: an outcome in the holosphere's variant list: its item and a label; hovering
// and clicking it tell the list.
package se.mickelus.tetra.items.modular.impl.holo.gui.craft;

import java.util.function.Consumer;

import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiItem;
import se.mickelus.mutil.gui.GuiStringSmall;
import se.mickelus.tetra.module.schematic.OutcomePreview;

/**
 * Clicking passes the outcome to onSelect, focus and blur to onHover and onBlur; it shows at half
 * opacity while another outcome is selected.
 */
public class HoloVariantItemGui extends GuiClickable {
    protected OutcomePreview outcome;
    private final Consumer<OutcomePreview> onHover;
    private final Consumer<OutcomePreview> onBlur;
    private boolean selected;

    public HoloVariantItemGui(int x, int y, OutcomePreview outcome, String label, Consumer<OutcomePreview> onHover,
                              Consumer<OutcomePreview> onBlur, Consumer<OutcomePreview> onSelect) {
        super(x, y, 16, 16, () -> onSelect.accept(outcome));
        this.outcome = outcome;
        this.onHover = onHover;
        this.onBlur = onBlur;
        addChild(new GuiItem(0, 0).setItem(outcome.itemStack));
        if (label != null) addChild(new GuiStringSmall(0, 12, label));
    }

    public void updateSelection(OutcomePreview selectedOutcome) {
        selected = outcome.equals(selectedOutcome);
        setOpacity(selected || selectedOutcome == null ? 1 : 0.5f);
    }

    @Override
    protected void onFocus() {
        onHover.accept(outcome);
    }

    @Override
    protected void onBlur() {
        onBlur.accept(outcome);
    }
}
