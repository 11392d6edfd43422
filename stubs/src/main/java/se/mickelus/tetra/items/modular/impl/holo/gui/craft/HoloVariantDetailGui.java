// Stand-in for Tetra's HoloVariantDetailGui: the details of the variant hovered (or else selected) in the holosphere:
// its name, the tools it needs and a button to its improvements; with neither, it keeps what it showed.
package se.mickelus.tetra.items.modular.impl.holo.gui.craft;

import java.util.function.Consumer;

import net.minecraft.client.resources.language.I18n;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.impl.GuiHorizontalLayoutGroup;
import se.mickelus.tetra.module.schematic.OutcomePreview;

public class HoloVariantDetailGui extends GuiElement {
    private final GuiHorizontalLayoutGroup header;
    private final GuiString variantLabel;
    private final GuiElement requiredTools;
    private final HoloImprovementButton improvementButton;

    public HoloVariantDetailGui(int x, int y, int width, Consumer<OutcomePreview> onVariantOpen) {
        super(x, y, width, 100);
        header = new GuiHorizontalLayoutGroup(0, 0, 11, 4);
        addChild(header);
        variantLabel = new GuiString(0, 0, "");
        header.addChild(variantLabel);
        requiredTools = new GuiElement(0, 20, 40, 16);
        addChild(requiredTools);
        improvementButton = new HoloImprovementButton(0, 40, () -> onVariantOpen.accept(null));
        addChild(improvementButton);
    }

    public void updateVariant(OutcomePreview selectedOutcome, OutcomePreview hoveredOutcome, String slot) {
        OutcomePreview outcome = hoveredOutcome != null ? hoveredOutcome : selectedOutcome;
        if (outcome != null) {
            variantLabel.setString(I18n.m_118938_("tetra.variant." + outcome.variantKey));
        }
    }

    public String getVariantLabel() {
        return variantLabel.getString();
    }
}
