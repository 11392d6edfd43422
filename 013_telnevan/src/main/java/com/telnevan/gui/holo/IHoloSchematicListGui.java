/*
 * Lists the upgrade schematics of one scroll as clickable items laid out in columns of eight rows.
 * update looks up the schematics, slot map and definitions for the given scroll data in the shared
 * handler, then rebuilds the items. Clicking an item reports the definition's first slot and then
 * the schematic to the two callbacks, in that order. The element starts hidden and fades in or out
 * through three keyframe animations, where showing and hiding each stop the other.
 */
package com.telnevan.gui.holo;

import com.telnevan.gui.holo.scroll.IHoloSchematicListItemGui;
import com.telnevan.util.IScrollTooltipHandler;

import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiStringSmall;
import se.mickelus.mutil.gui.animation.Applier;
import se.mickelus.mutil.gui.animation.KeyframeAnimation;
import se.mickelus.tetra.blocks.scroll.ScrollData;
import se.mickelus.tetra.module.schematic.SchematicDefinition;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

@ParametersAreNonnullByDefault
public class IHoloSchematicListGui extends GuiElement {

    private final Consumer<UpgradeSchematic> onSchematicSelect;
    private final Consumer<String> onSlotSelect;
    private final KeyframeAnimation openAnimation;
    private final KeyframeAnimation showAnimation;
    private final KeyframeAnimation hideAnimation;
    boolean displayAllSchematics = false;
    private UpgradeSchematic[] availableSchematics;
    private UpgradeSchematic [] allSchematics;
    private Map<String, String> keyToSlot;
    /**
     * Read in step with allSchematics: entry i of each array describes the same schematic.
     */
    private SchematicDefinition[] schematicDefinitions;
    private final GuiElement schematicContainer;
    public IHoloSchematicListGui(int x, int y, int width, int height, Consumer<UpgradeSchematic> onSchematicSelect, Consumer<String> onSlotSelect) {
        super(x, y, width, height);

        this.onSchematicSelect = onSchematicSelect;
        this.onSlotSelect = onSlotSelect;

        addChild(new GuiStringSmall(0, 17, "Schematics", 0x7f7f7f));

        // Placed at y 23 so the items sit below the "Schematics" label drawn at y 17.
        schematicContainer = new GuiElement(0, 23, width, height);


        addChild(schematicContainer);

        // Fades in while sliding down 5 pixels to y, starting after a 120 ms delay.
        openAnimation = new KeyframeAnimation(80, this)
                .applyTo(new Applier.Opacity(0, 1), new Applier.TranslateY(y - 5, y))
                .withDelay(120);
        showAnimation = new KeyframeAnimation(80, this)
                .applyTo(new Applier.Opacity(1), new Applier.TranslateY(y));
        hideAnimation = new KeyframeAnimation(60, this)
                .applyTo(new Applier.Opacity(0), new Applier.TranslateY(y - 5))
                .onStop(complete -> isVisible = false);

        isVisible = false;
    }
    public void update(ScrollData scrollData) {
        IScrollTooltipHandler iScrollTooltipHandler = IScrollTooltipHandler.INSTANCE.get();
        // All three lookups are keyed by the same scroll data object, so each map needs an entry
        // for it.
        this.allSchematics = iScrollTooltipHandler.ScrollData2UpgradeSchematics.get(scrollData);
        this.keyToSlot = iScrollTooltipHandler.ScrollData2KeyToSlot.get(scrollData);
        this.schematicDefinitions = iScrollTooltipHandler.ScrollData2schematicDefinitions.get(scrollData);
        updateSchematics();
    }
    private void updateSchematics() {
        // Rows per column before the layout moves to the next column.
        int pageLines = 8;

        schematicContainer.clearChildren();
        UpgradeSchematic[] schematics = this.allSchematics;
        SchematicDefinition[] definitions = this.schematicDefinitions;
        for (int i = 0; i < schematics.length; i++) {
            UpgradeSchematic schematic = schematics[i];
            SchematicDefinition definition = definitions[i];
            // Column is i / 8 times 106 and row is i % 8 times 14: item 10 lands at x 106, y 28.
            // Width 103 leaves a 3-pixel gap between columns.
            schematicContainer.addChild(new IHoloSchematicListItemGui(i/pageLines * 106, i % pageLines * 14, 103, schematic, definition,
                    () -> {
                    // The slot goes out before the schematic, so a parent that derives an item
                    // from the slot has it ready when the schematic arrives.
                    onSlotSelect.accept(definition.slots[0]);
                    onSchematicSelect.accept(schematic);
                })
            );
        }
    }



    public void animateOpen() {
        openAnimation.start();
    }

    @Override
    protected void onShow() {
        super.onShow();

        // Stops a running fade-out first so it cannot hide the element after the fade-in starts.
        if (hideAnimation.isActive()) {
            hideAnimation.stop();
        }
        showAnimation.start();
    }

    @Override
    protected boolean onHide() {
        if (showAnimation.isActive()) {
            showAnimation.stop();
        }
        hideAnimation.start();

        // The element's visibility is cleared by the hide animation's stop handler rather than
        // here.
        return false;
    }
}
