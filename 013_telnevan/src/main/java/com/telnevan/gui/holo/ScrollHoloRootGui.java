/*
 * Root holographic screen for browsing scrolls. It drills down from a scroll list, to that
 * scroll's schematic list, to one schematic's detail view and a chosen variant. Each selection
 * callback stores its choice in a field, sets which child views are visible, and rebuilds the
 * breadcrumb. updateBreadcrumb derives depth from how many of those fields are set. Clicking a
 * crumb or typing 'q' replays the selection for that level from the stored fields. A slot
 * selection must come before a schematic selection, because it sets the item the detail view is
 * built with.
 */
package com.telnevan.gui.holo;

import com.google.common.collect.Multimap;
import com.telnevan.gui.holo.scroll.IHoloDescription;
import com.telnevan.gui.holo.scroll.IHoloScrollListGui;
import com.telnevan.gui.mutil.GuiStringScalable;
import com.telnevan.util.IScrollTooltipHandler;

import java.util.LinkedList;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.item.ItemStack;

import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.blocks.scroll.ScrollData;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.ModularItem;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloRootBaseGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloBreadcrumbsGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloSchematicGui;
import se.mickelus.tetra.module.schematic.OutcomePreview;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

public class ScrollHoloRootGui extends HoloRootBaseGui {


    /**
     * Resolved once, from the shared handler instance, when the class loads. It maps a slot name
     * to the modular items that use it.
     */
    private static final Multimap<String, ModularItem> slot2Item = IScrollTooltipHandler.INSTANCE.get().slot2Item;
    private final IHoloScrollListGui IHoloScrollListGui;

    private final HoloBreadcrumbsGui breadcrumbs;


    private final IHoloSchematicListGui ISchematicsView;
    private final HoloSchematicGui schematicView;
    private final GuiElement StringContainer;
    private int depth = 0;
    private IModularItem item;
    private ItemStack itemStack;
    private String slot;
    private UpgradeSchematic schematic;
    private OutcomePreview openVariant;
    private ScrollData scroll;
    public ScrollHoloRootGui(int x1, int y1) {
        super(x1, y1);


        breadcrumbs = new HoloBreadcrumbsGui(0, 0, width, this::onBreadcrumbClick);
        addChild(breadcrumbs);
        // Negative, so 13 - yoffset places the scroll list at y 27, below the description lines.
        int yoffset =-14;

        StringContainer =  new GuiElement(0, 0, width, height);
        IHoloDescription iHoloDescription = new IHoloDescription(0, 19);
        this.StringContainer.addChild(iHoloDescription);
        this.StringContainer.addChild(new GuiStringScalable(13, iHoloDescription.getY()+2,  "§6« " + "鼠标指针悬浮于图标之上，可查看卷轴介绍", 1.3f));

        this.StringContainer.addChild(new GuiStringScalable(0, iHoloDescription.getY()+2, I18n.m_118938_("tetra.telnevan.craft.ScrollHoloRootGui.jei"), 1.3f)
                .setAttachment(GuiAttachment.topRight));
        this.StringContainer.addChild(new GuiStringScalable(0, iHoloDescription.getY()+2 + 8 + 6, I18n.m_118938_("cda.my.disclaimers"), 1.3f)
                .setAttachment(GuiAttachment.topRight));
        addChild(StringContainer);

        schematicView = new HoloSchematicGui(0, 20, width, height, this::onVariantSelect);
        // Starts hidden; after each selection, only the view for that level is shown.
        schematicView.setVisible(false);
        addChild(schematicView);

        IHoloScrollListGui = new com.telnevan.gui.holo.scroll.IHoloScrollListGui(0, 13-yoffset, width, height, this::onScrollSelect);
        addChild(IHoloScrollListGui);
        // Fills the scroll list at once so the screen opens on it.
        IHoloScrollListGui.update();


        ISchematicsView = new IHoloSchematicListGui(0, 13, width, height, this::onSchematicSelect, this::onSlotSelect);

        ISchematicsView.setVisible(false);
        addChild(ISchematicsView);

        updateBreadcrumb();
    }
    private void onScrollSelect(ScrollData scrollData) {
        this.scroll = scrollData;
        // Clearing the deeper choices makes the breadcrumb end at the scroll.
        this.schematic = null;
        this.openVariant = null;
        ISchematicsView.setVisible(true);
        IHoloScrollListGui.setVisible(false);
        schematicView.setVisible(false);
        StringContainer.setVisible(true);

        // 获取选中卷轴对应的配方列表并设置到ISchematicsView中
        ISchematicsView.update(scrollData);

        updateBreadcrumb();
    }
    private void onSlotSelect(String slot) {
        this.slot = slot;
        // Takes the first item registered for the slot, or null when there is none; Guava's
        // Multimap.get returns an empty collection for a missing key. With a null item the
        // breadcrumb shows the schematic name alone.
        item = slot2Item.get(slot).stream().findFirst().orElse(null);
    }
    private void onSchematicSelect(UpgradeSchematic schematic) {
        this.schematic = schematic;
        openVariant = null;
        // item and slot come from the onSlotSelect call that the list item makes just before this
        // one.
        schematicView.update(item, slot, schematic);
        schematicView.setVisible(true);
        // Resets the detail view to show no variant.
        schematicView.openVariant((OutcomePreview) null);
        ISchematicsView.setVisible(false);
        StringContainer.setVisible(false);

        updateBreadcrumb();
    }

    private void onVariantSelect(OutcomePreview variant) {
        ISchematicsView.setVisible(false);
        schematicView.setVisible(true);
        StringContainer.setVisible(false);

        openVariant = variant;
        schematicView.openVariant(openVariant);

        updateBreadcrumb();
    }


    public void update() {
        IHoloScrollListGui.update();
        IHoloScrollListGui.setVisible(true);
        ISchematicsView.setVisible(false);
        schematicView.setVisible(false);
        // Returns to the scroll list. The stored schematic and variant stay set, but the
        // breadcrumb ignores them while scroll is null.
        StringContainer.setVisible(true);

        updateBreadcrumb();
    }

    public boolean onCharType(char character, int i) {
        if (super.onCharType(character, i)) {
            return true;
        }

        // 'q' steps back one level: at depth 2 it calls onBreadcrumbClick(1), which shows the
        // scroll's schematic list again.
        if (character == 'q' && depth > 0) {
            onBreadcrumbClick(depth - 1);
            return true;
        }

        return false;
    }

    private void onBreadcrumbClick(int depth) {
        switch (depth) {
            case 0 -> {
                // Clearing scroll alone collapses the breadcrumb to the root, since deeper crumbs
                // are added only while a scroll is set.
                scroll = null;
                update();
            }
            // Replays the stored scroll; onScrollSelect also clears the schematic and variant.
            case 1 -> onScrollSelect(scroll);
            // Replays the stored schematic with the item and slot kept from the earlier slot
            // selection, and resets the variant.
            case 2 -> onSchematicSelect(schematic);
        }

        // The clicked index is the current crumb now; other indices change only depth.
        this.depth = depth;
    }

    private void updateBreadcrumb() {
        LinkedList<String> result = new LinkedList<>();
        // The root crumb is always present, so depth is at least 0.
        result.add(I18n.m_118938_("tetra.holo.scroll.breadcrumb.root"));
        if (scroll != null) {
            String scrollName = "item.tetra.scroll." + scroll.key + ".name";
            result.add(I18n.m_118938_(scrollName));
            if (schematic != null) {
                if (item != null) {
                    // With a known item, the crumb joins the translated name of the item with the
                    // schematic name.
                    result.add(I18n.m_118938_("tetra.holo.craft." + item.getItem().toString()) + "  >  " + schematic.getName());
                } else {
                    result.add(schematic.getName());
                }
            }
            if (openVariant != null){
                result.add(openVariant.variantName);
            }

        }
        // Index of the current crumb: 0 at the root, 1 with a scroll, 2 with a schematic, 3 with a
        // variant open.
        depth = result.size() - 1;
        // Hands the crumbs to the breadcrumb bar in order, root first.
        breadcrumbs.setItems(result.toArray(new String[0]));
    }
}
