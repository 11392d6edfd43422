/*
 * Shows a one-line summary of the slots a scroll or schematic applies to, with the full list as a
 * tooltip when there is more than one slot. Each update overload translates the slot keys, picks
 * one of three message keys by slot count, sets the text and sizes the element to it. Only the
 * ScrollData overload sorts the names.
 */
package com.telnevan.gui.holo.scroll;

import com.google.common.collect.ImmutableList;
import com.telnevan.gui.mutil.GuiStringScalable;
import com.telnevan.util.IScrollTooltipHandler;

import java.util.Arrays;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.blocks.scroll.ScrollData;
import se.mickelus.tetra.module.schematic.SchematicDefinition;

@ParametersAreNonnullByDefault
public class IHoloSlotDescription extends GuiElement {
    private final GuiStringScalable Slot;


    /**
     * The joined list of all slots, shown on hover; null when there is a single slot.
     */
    private List<Component> tooltip;


    public IHoloSlotDescription(int x, int y) {
        super(x, y, 9, 9);
        Slot = new GuiStringScalable(0,0,"", 1.5f);


        addChild(Slot);
    }

    public IHoloSlotDescription update(ScrollData scrollData) {
        List<String> slots = IScrollTooltipHandler.INSTANCE.get().ScrollData2allSlot.get(scrollData);

        List<String> localizedSlots = slots.stream().map(string -> I18n.m_118938_("tetra.slot." + string))
                .sorted(String::compareToIgnoreCase).toList();
        // The §r code resets formatting before each separator, so formatting from one translated
        // name does not carry into the next.
        String joined = String.join("§r, ", localizedSlots);

        String text;
        if (!localizedSlots.isEmpty()) {
            // The count comes from the untranslated list, which has the same size; e.g. three
            // slots give slot_1 with the alphabetically first name and 3.
            if (slots.toArray().length > 1) {
                text = I18n.m_118938_("tetra.my.iholoscrolllistitemgui.slot_1", localizedSlots.get(0),slots.toArray().length);
                tooltip = ImmutableList.of(Component.m_237113_(joined));
            } else {
                text = I18n.m_118938_("tetra.my.iholoscrolllistitemgui.slot_2", localizedSlots.get(0));
                tooltip = null;
            }
        } else {
            text = I18n.m_118938_("tetra.my.iholoscrolllistitemgui.slot_3");
        }

        Slot.setString(text);
        // The width follows the rendered text so the element's bounds match what is drawn.
        this.setWidth(Slot.getWidth());

        return this;
    }
    public IHoloSlotDescription update(SchematicDefinition definition) {

        // This list is not sorted, so the name shown first is the definition's first declared
        // slot.
        List<String> slots = Arrays.stream(definition.slots).toList();
        List<String> localizedSlots = slots.stream().map(string -> I18n.m_118938_("tetra.slot." + string)).toList();
        String joined = String.join("§r, ", localizedSlots);
        String text;
        if (!localizedSlots.isEmpty()) {
            if (localizedSlots.toArray().length > 1) {
                text = I18n.m_118938_("tetra.my.iholoscrolllistitemgui.slot_1", localizedSlots.get(0), localizedSlots.toArray().length);
                tooltip = ImmutableList.of(Component.m_237113_(joined));
            } else {
                text = I18n.m_118938_("tetra.my.iholoscrolllistitemgui.slot_2", localizedSlots.get(0));
                tooltip = null;
            }
        } else {
            text = I18n.m_118938_("tetra.my.iholoscrolllistitemgui.slot_3");
        }
        Slot.setString(text);
        this.setWidth(Slot.getWidth());

        return this;
    }

    @Override
    public List<Component> getTooltipLines() {
        // The tooltip is returned only while focused; otherwise the result is null.
        if (hasFocus()) {
            return tooltip;
        }
        return null;
    }
}
