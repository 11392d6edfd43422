package com.telnevan.gui.blueprint.newelement.Schematic;

import com.telnevan.gui.blueprint.newelement.ISchemaSlotGui;
import com.telnevan.gui.blueprint.newelement.Variant.IHoloMaterialListGui;
import com.telnevan.gui.blueprint.newelement.Variant.IHoloVariantListGui;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.item.ItemStack;

import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.animation.AnimationChain;
import se.mickelus.tetra.module.schematic.OutcomePreview;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

/**
 * The chosen schematic on the blueprint page, the planner's counterpart of Tetra's schematic
 * detail: its name and a back button, then either the variants to pick from (one material slot) or
 * a button per material slot with the materials for the chosen slot (several).
 */
@ParametersAreNonnullByDefault
public class IGuiSchematicDetail extends GuiElement {
    private final GuiString title;
    private final IHoloVariantListGui variantList;
    private final GuiElement materialSlotGroup;
    private final IHoloMaterialListGui materialList;
    private final Consumer<Integer> selectMaterialSlotHandler;
    private final AnimationChain flash;

    public IGuiSchematicDetail(int x, int y, Runnable backListener, Consumer<OutcomePreview> previewHandler,
                               Consumer<OutcomePreview> selectHandler, Consumer<Integer> selectMaterialSlotHandler,
                               BiConsumer<Integer, ItemStack> selectMaterialHandler) {
        super(x, y, 224, 67);
        this.selectMaterialSlotHandler = selectMaterialSlotHandler;

        title = new GuiString(5, 3, "");
        addChild(title);

        addChild(new GuiButton(width - 44, 2, 40, 8, "< " + I18n.m_118938_("tetra.workbench.schematic_detail.back"), backListener));

        variantList = new IHoloVariantListGui(5, 14, previewHandler, selectHandler);
        addChild(variantList);

        materialSlotGroup = new GuiElement(5, 14, width, 18);
        addChild(materialSlotGroup);

        materialList = new IHoloMaterialListGui(5, 34, selectMaterialHandler);
        addChild(materialList);

        // overlay briefly darkened by flash(), as the schematic list's
        flash = IGuiSchematicList.addFlashOverlay(this);
    }

    /**
     * A schematic with one material slot offers its outcomes as variants; one with several offers
     * a slot button each (a click on the chosen one lets it go) and the materials of the chosen slot.
     */
    public void update(ItemStack itemStack, String slot, UpgradeSchematic schematic, @Nullable OutcomePreview currentOutcome,
                       ItemStack[] materials, int selectedMaterialSlot) {
        title.setString(schematic.getName());

        boolean perSlot = schematic.getNumMaterialSlots() > 1;
        variantList.setVisible(!perSlot);
        materialSlotGroup.setVisible(perSlot);
        materialList.setVisible(perSlot);

        if (perSlot) {
            materialSlotGroup.clearChildren();
            for (int i = 0; i < materials.length; i++) {
                int index = i;
                materialSlotGroup.addChild(new ISchemaSlotGui(i * 20, 0, i, slot, materials[i], i == selectedMaterialSlot,
                        () -> selectMaterialSlotHandler.accept(index == selectedMaterialSlot ? -1 : index)));
            }
            materialList.update(itemStack, slot, schematic, materials, selectedMaterialSlot);
        } else {
            variantList.update(schematic, schematic.getPreviews(itemStack, slot), currentOutcome);
        }
    }

    public void flash() {
        flash.stop();
        flash.start();
    }

    public void resetInputFilters() {
        variantList.resetTextFilter();
        materialList.resetTextFilter();
    }
}
