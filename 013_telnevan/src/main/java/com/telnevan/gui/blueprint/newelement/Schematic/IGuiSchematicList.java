/*
 * Shows a paged two-column list of upgrade schematics and passes a clicked one to the consumer
 * from the constructor. Two source arrays are kept, and applyFilter builds filteredSchematics from
 * one of them: the potential set while the toggle is on, otherwise the regular set. It narrows
 * that set by the current type filter unless the slot is minor. Every input change (new
 * schematics, slot kind, filter button, potential toggle) goes through applyFilter, which returns
 * to page 0; setPage then sets button visibility and rebuilds the entries. flash() runs a short
 * darkening animation over the whole list.
 */
package com.telnevan.gui.blueprint.newelement.Schematic;

import com.telnevan.gui.blueprint.newelement.Schematic.Filter.IHoloSchematicFilterButton;
import com.telnevan.gui.blueprint.newelement.Schematic.Filter.ISchematicFilter;
import com.telnevan.gui.holo.schematic.IGuiPotentialSchematicToggleButton;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiText;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.mutil.gui.animation.AnimationChain;
import se.mickelus.mutil.gui.animation.Applier;
import se.mickelus.mutil.gui.animation.KeyframeAnimation;
import se.mickelus.tetra.blocks.workbench.gui.GuiSchematicListItem;
import se.mickelus.tetra.gui.GuiTextures;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

@ParametersAreNonnullByDefault
public class IGuiSchematicList extends GuiElement {
    /**
     * Twelve entries per page, laid out as two columns of six in updateSchematics.
     */
    private static final int pageLength = 12;

    private final Consumer<UpgradeSchematic> schematicSelectionConsumer;

    private final GuiElement listGroup;
    private final GuiButton buttonBack;
    private final GuiButton buttonForward;
    private final GuiText emptyStateText;

    private final IHoloSchematicFilterButton filterButton;
    private final IGuiPotentialSchematicToggleButton potentialToggle;

    private final AnimationChain flash;

    private int page = 0;
    private UpgradeSchematic[] schematics = new UpgradeSchematic[0];
    /**
     * The array that is actually paged and shown; only applyFilter rebuilds it.
     */
    private UpgradeSchematic[] filteredSchematics = new UpgradeSchematic[0];
    /**
     * Every schematic of the slot, whatever its requirements; shown in place of schematics while the
     * potential toggle is on.
     */
    private UpgradeSchematic[] schematicsWithoutRequire = new UpgradeSchematic[0];
    /**
     * Flipped by the potential toggle; picks which source array applyFilter reads.
     */
    private boolean showingPotential = false;
    private boolean selectedSlotIsMinor = false;

    /**
     * Starts as ALL and stays in effect across schematic changes until the filter button picks
     * another.
     */
    private ISchematicFilter filter = ISchematicFilter.ALL;

    public IGuiSchematicList(int x, int y, Consumer<UpgradeSchematic> schematicSelectionConsumer) {
        super(x, y, 224, 67);

        int headerHeight = 20;
        int bodyHeight = 30;
        int footerHeight = 20;

        GuiTexture frame = new GuiTexture(-4, -4, 239, headerHeight, 0, 48, GuiTextures.workbench);
        GuiTexture header = new GuiTexture(-4, -4 + headerHeight, 239, bodyHeight, 0, 48 + headerHeight, GuiTextures.workbench);
        GuiTexture body = new GuiTexture(-4, -4 + header.getY() + bodyHeight, 239, bodyHeight, 0, 48 + headerHeight, GuiTextures.workbench);
        GuiTexture footer = new GuiTexture(-4, -4 + header.getY() + bodyHeight + 14, 239, bodyHeight, 0, 48 + headerHeight, GuiTextures.workbench);
        GuiTexture bottom = new GuiTexture(-4, -4 + body.getY() + bodyHeight + 5, 239, footerHeight, 0, 48 + headerHeight + bodyHeight, GuiTextures.workbench);

        addChild(frame);
        addChild(header);
        addChild(body);
        addChild(footer);
        addChild(bottom);

        listGroup = new GuiElement(3, 3, width - 6, height - 6);
        addChild(listGroup);

        // As in the item list, x = width, and with height 67 the back button sits at y 2 and the
        // forward one at y 17.
        buttonBack = new GuiButton(width, height + 4 - 60 + 6 - 10 - 5, 45, 12, I18n.m_118938_("tetra.workbench.schematic_list.previous"), () -> setPage(page - 1));
        addChild(buttonBack);

        buttonForward = new GuiButton(width, height + 4 - 60 + 6, 30, 12, I18n.m_118938_("tetra.workbench.schematic_list.next"), () -> setPage(page + 1));
        addChild(buttonForward);

        emptyStateText = new GuiText(10, 23, 204, ChatFormatting.GRAY + I18n.m_118938_("tetra.workbench.schematic_list.empty"));
        addChild(emptyStateText);

        this.schematicSelectionConsumer = schematicSelectionConsumer;

        // Both controls sit 12 px above the list; the filter button reports its choice through
        // setFilter, and the toggle reports through togglePotential.
        filterButton = new IHoloSchematicFilterButton(3, -12, this::setFilter);
        addChild(filterButton);

        potentialToggle = new IGuiPotentialSchematicToggleButton(width - 16, -12, this::togglePotential);
        addChild(potentialToggle);

        // Built last, so the overlay is added after the frame, buttons and controls.
        flash = addFlashOverlay(this);
    }

    /**
     * Adds an overlay over the element, briefly darkened by the returned chain (what flash()
     * starts); the schematic detail has the same.
     */
    static AnimationChain addFlashOverlay(GuiElement element) {
        // Spans the same 239 px width as the frame strips, 70 px high from the same texture
        // region, and starts invisible and black.
        GuiTexture flashOverlay = new GuiTexture(-4, -4, 239, 70, 0, 48, GuiTextures.workbench);
        flashOverlay.setOpacity(0);
        flashOverlay.setColor(0x000000);
        element.addChild(flashOverlay);

        // Fades to 0.30 opacity in a keyframe of duration 40, then back to 0 in one of duration
        // 80.
        return new AnimationChain(
                new KeyframeAnimation(40, flashOverlay).applyTo(new Applier.Opacity(0.30f)),
                new KeyframeAnimation(80, flashOverlay).applyTo(new Applier.Opacity(0))
        );
    }

    public void setSchematics(UpgradeSchematic[] schematics) {
        // Copies the array, so later writes to the caller's array do not change the list.
        this.schematics = Arrays.copyOf(schematics, schematics.length);
        applyFilter();
    }

    public void setSchematicsWithoutRequire(UpgradeSchematic[] schematics) {
        this.schematicsWithoutRequire = Arrays.copyOf(schematics, schematics.length);
        applyFilter();
    }

    /**
     * The type filters sort a major slot's schematics; a minor slot shows all of them, without the
     * filter button.
     */
    public void setSelectedSlotIsMinor(boolean selectedSlotIsMinor) {
        this.selectedSlotIsMinor = selectedSlotIsMinor;
        // A hidden filter button cannot change the filter, but the stored filter is kept for when
        // a major slot is selected again.
        filterButton.setVisible(!selectedSlotIsMinor);
        applyFilter();
    }

    private void togglePotential() {
        // Passes the new state to the button so its look follows the list.
        showingPotential = !showingPotential;
        potentialToggle.update(showingPotential);
        applyFilter();
    }

    private void setFilter(ISchematicFilter filter) {
        this.filter = filter;
        applyFilter();
    }

    private void applyFilter() {
        // A minor slot skips filter.matches entirely, so every schematic of the chosen source
        // passes.
        filteredSchematics = Arrays.stream(showingPotential ? schematicsWithoutRequire : schematics)
                .filter(schematic -> selectedSlotIsMinor || filter.matches(schematic))
                .toArray(UpgradeSchematic[]::new);

        // Set from the filtered result, so a filter or toggle that matches nothing shows the empty
        // text.
        emptyStateText.setVisible(filteredSchematics.length == 0);

        // Every change returns to the first page, because the old page may not exist in the new
        // result.
        setPage(0);
    }

    private void updateSchematics() {
        int offset = page * pageLength;
        int count = pageLength;

        // Shortens the last page: with 14 filtered schematics, page 1 has offset 12 and count 14 -
        // 12 = 2.
        if (count + offset > filteredSchematics.length) {
            count = filteredSchematics.length - offset;
        }

        listGroup.clearChildren();
        for (int i = 0; i < count; i++) {
            final UpgradeSchematic schematic = filteredSchematics[i + offset];
            // Same grid as the item list; each click passes this exact schematic to the consumer.
            listGroup.addChild(new GuiSchematicListItem(i / 6 * 109, (i % 6) * 14, schematic, () -> schematicSelectionConsumer.accept(schematic)));
        }
    }

    private int getPage() {
        return page;
    }

    private void setPage(int page) {
        // Takes the page as given: applyFilter passes 0, and onMouseScroll moves only when the
        // matching button is shown.
        this.page = page;
        buttonBack.setVisible(this.page > 0);
        // With no schematics getNumPages is 0, so both tests fail and both buttons hide.
        buttonForward.setVisible(this.page < getNumPages() - 1);
        updateSchematics();
    }

    private int getNumPages() {
        // Not floored at 1: 0 schematics give 0 pages, and 13 give ceil(13 / 12) = 2.
        return (int) Math.ceil(1f * filteredSchematics.length / pageLength);
    }

    public void flash() {
        // Stops, then starts, the chain built by addFlashOverlay, so each call begins the
        // dark-then-clear sequence again.
        flash.stop();
        flash.start();
    }

    @Override
    public List<Component> getTooltipLines() {
        // Only the page buttons get a tooltip; null leaves the list without one.
        if (buttonForward.hasFocus() || buttonBack.hasFocus()) {
            return Collections.singletonList(Component.m_237115_("tetra.telnevan.craft.GuiSchematicList.tooltip"));
        }

        return null;
    }

    @Override
    public boolean onMouseScroll(double x, double y, double delta) {
        // Children, including the filter and toggle controls, get the scroll first.
        if (super.onMouseScroll(x, y, delta)) {
            return true;
        }

        // Positive delta pages back and negative forward, each only while that button is shown;
        // the event is consumed whenever the list or a button has focus.
        if (hasFocus() || buttonForward.hasFocus() || buttonBack.hasFocus()) {
            if (delta > 0 && buttonBack.isVisible()) {
                setPage(getPage() - 1);
            } else if (delta < 0 && buttonForward.isVisible()) {
                setPage(getPage() + 1);
            }
            return true;
        }

        return false;
    }
}
