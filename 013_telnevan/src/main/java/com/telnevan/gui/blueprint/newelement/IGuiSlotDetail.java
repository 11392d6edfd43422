/*
 * Slot detail panel with three tabs: an item list (tab 0), a schematic list or detail view (tab 1)
 * and tweak controls (tab 2). onItemChange is the main update. It finds the module in the selected
 * slot, refreshes either the schematic list or the schematic detail, picks the tab, sets each
 * tab's content flag and replays a flash overlay. Tab switches from the tab group go through
 * changeTab, which first clears the selected schematic through the handler. The tab field alone
 * decides which panel is visible, so updateTabVisibility must run after tab changes.
 */
package com.telnevan.gui.blueprint.newelement;

import com.telnevan.gui.blueprint.newelement.Item.IGuiModularItemList;
import com.telnevan.gui.blueprint.newelement.Schematic.IGuiSchematicDetail;
import com.telnevan.gui.blueprint.newelement.Schematic.IGuiSchematicList;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiRect;
import se.mickelus.mutil.gui.animation.AnimationChain;
import se.mickelus.mutil.gui.animation.Applier;
import se.mickelus.mutil.gui.animation.KeyframeAnimation;
import se.mickelus.mutil.util.CastOptional;
import se.mickelus.tetra.blocks.workbench.gui.GuiTweakControls;
import se.mickelus.tetra.gui.AspectIconGui;
import se.mickelus.tetra.gui.GuiSynergyIndicator;
import se.mickelus.tetra.gui.GuiTextures;
import se.mickelus.tetra.gui.VerticalTabGroupGui;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.ItemModuleMajor;
import se.mickelus.tetra.module.SchematicRegistry;
import se.mickelus.tetra.module.schematic.CraftingContext;
import se.mickelus.tetra.module.schematic.OutcomePreview;
import se.mickelus.tetra.module.schematic.SchematicType;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

@ParametersAreNonnullByDefault
public class IGuiSlotDetail extends GuiElement {
    private static final char[] keybindings = new char[]{'a', 's', 'd'};
    /**
     * Translation keys for the tab labels. Index i is the label of tab i.
     */
    private static final String[] labels = new String[]{
            "tetra.telnevan.blueprint.items_tab",
            "tetra.workbench.slot_detail.craft_tab",
            "tetra.workbench.slot_detail.tweak_tab"
    };

    private final AnimationChain slotTransition;

    private final VerticalTabGroupGui tabGroup;

    private final IGuiModularItemList modularItemList;

    private final GuiElement schematicGroup;
    private final IGuiSchematicList schematicList;
    private final IGuiSchematicDetail schematicDetail;

    private final GuiTweakControls tweakControls;

    /**
     * 0 shows the item list, 1 the schematic group and 2 the tweak controls, as mapped in
     * updateTabVisibility.
     */
    private int tab = 0;

    private final Consumer<UpgradeSchematic> selectSchematicHandler;

    private GuiSynergyIndicator synergyIndicator;
    private AspectIconGui aspectIcon;

    public IGuiSlotDetail(int x, int y, Consumer<ItemStack> selectItemHandler, Consumer<UpgradeSchematic> selectSchematicHandler,
                                             Consumer<OutcomePreview> previewOutcomeHandler, Consumer<OutcomePreview> selectOutcomeHandler,
                                             Consumer<Integer> selectMaterialSlotHandler, BiConsumer<Integer, ItemStack> selectMaterialHandler,
                                             Consumer<Map<String, Integer>> previewTweak, Consumer<Map<String, Integer>> applyTweak) {
        super(x, y, 224, 67);
        this.selectSchematicHandler = selectSchematicHandler;

        modularItemList = new IGuiModularItemList(0, 0, selectItemHandler);
        addChild(modularItemList);

        // 图纸列表和详情合并为一个组
        schematicGroup = new GuiElement(0, 0, width, height);
        addChild(schematicGroup);

        schematicList = new IGuiSchematicList(0, 0, selectSchematicHandler);
        schematicList.setVisible(false);
        schematicGroup.addChild(schematicList);

        // The synergy indicator and aspect icon sit at x = 226, just right of the 224-wide panel.
        // setAspectSynergyX moves both together.
        synergyIndicator = new GuiSynergyIndicator(226, 25);
        synergyIndicator.setY(synergyIndicator.getY() + 8 + 4);
        addChild(synergyIndicator);

        aspectIcon = new AspectIconGui(226, 42);
        aspectIcon.setY(aspectIcon.getY() + 8);
        addChild(aspectIcon);

        synergyIndicator.setVisible(false);
        aspectIcon.setVisible(false);

        // The detail view's back action passes null to the select handler, which clears the chosen
        // schematic.
        schematicDetail = new IGuiSchematicDetail(0, 0, () -> selectSchematicHandler.accept(null),
                previewOutcomeHandler, selectOutcomeHandler, selectMaterialSlotHandler, selectMaterialHandler);
        schematicDetail.setVisible(false);
        schematicGroup.addChild(schematicDetail);

        tweakControls = new GuiTweakControls(0, 0, previewTweak, applyTweak);
        addChild(tweakControls);

        addChild(new GuiRect(1, 6, 2, 49, 0));

        tabGroup = new VerticalTabGroupGui(1, 6, this::changeTab,
                GuiTextures.workbench, 128, 32,
                IntStream.range(0, 3)
                        .mapToObj(i -> I18n.m_118938_(labels[i]))
                        .toArray(String[]::new));
        // only the first tab is shown initially, the others are hidden
        tabGroup.setHasContent(0, true);
        // Only tab 0 starts with content. tabVisible(false) then hides every tab button except the
        // first.
        tabGroup.setHasContent(1, false);
        tabVisible(false);
        addChild(tabGroup);

        // Overlay that starts fully transparent and is only seen while slotTransition runs.
        GuiRect slotTransitionElement = new GuiRect(3, 3, 218, 56, 0);
        slotTransitionElement.setOpacity(0);
        addChild(slotTransitionElement);

        // Fades the overlay up to 0.3 opacity over 60, then back to 0 over 100, giving a short
        // flash on each item change.
        slotTransition = new AnimationChain(
                new KeyframeAnimation(60, slotTransitionElement).applyTo(new Applier.Opacity(0.3f)),
                new KeyframeAnimation(100, slotTransitionElement).applyTo(new Applier.Opacity(0.f))
        );
    }

    public void tabVisible(boolean visible){
        // Every child of the tab group except index 0 is shown or hidden. The first child is never
        // changed here.
        for (int i =0;i< tabGroup.getChildren().size();i++){
            if (i!=0){
                tabGroup.getChildren().get(i).setVisible(visible);
            }
        }
    }

    public void setAspectSynergyX(int x) {
        synergyIndicator.setX(x);
        aspectIcon.setX(x);
    }

    private void changeTab(int tab) {
        // Deselects any schematic before switching, so the schematic tab does not keep a stale
        // detail view.
        selectSchematicHandler.accept(null);
        this.tab = tab;

        updateTabVisibility();

        // Flashes only the panels that are visible after the switch.
        if (schematicGroup.isVisible()) {
            if (schematicList.isVisible()) {
                schematicList.flash();
            }
            if (schematicDetail.isVisible()) {
                schematicDetail.flash();
            }
        }

        if (tweakControls.isVisible()) {
            tweakControls.flash();
        }
    }

    private void updateTabVisibility() {
        modularItemList.setVisible(tab == 0);
        schematicGroup.setVisible(tab == 1);
        tweakControls.setVisible(tab == 2);
    }

    public void onItemChange(@Nullable Player player, ItemStack itemStack, @Nullable String selectedSlot,
                             @Nullable UpgradeSchematic currentSchematic, @Nullable OutcomePreview currentOutcome,
                             ItemStack[] selectedMaterials, int selectedMaterialSlot) {
        // module is null when no slot is selected, when the item is not an IModularItem, or when
        // the slot holds no module.
        ItemModule module = selectedSlot == null ? null
                : CastOptional.cast(itemStack.m_41720_(), IModularItem.class)
                .map(item -> item.getModuleFromSlot(itemStack, selectedSlot))
                .orElse(null);

        // Schematics need both a player and a selected slot. Otherwise the list is emptied and the
        // panel falls back to the item tab.
        if (player != null && selectedSlot != null) {
            if (currentSchematic == null) {
                // Passing module != null lets updateSchematicList filter out schematics that need
                // a module when the slot is empty.
                updateSchematicList(player, itemStack, selectedSlot, module != null);
            } else {
                schematicDetail.update(itemStack, selectedSlot, currentSchematic, currentOutcome, selectedMaterials, selectedMaterialSlot);
            }

            // Selecting a slot always switches to the schematic tab, whatever tab was active.
            tab = 1;
        } else {
            schematicList.setSchematics(new UpgradeSchematic[0]);

            tab = 0;
        }

        // show synergies and aspects for major modules
        if (module instanceof ItemModuleMajor) {
            synergyIndicator.setVisible(true);
            aspectIcon.setVisible(true);

            synergyIndicator.update(itemStack, module);
            aspectIcon.update(itemStack, module);
        } else {
            synergyIndicator.setVisible(false);
            aspectIcon.setVisible(false);
        }
        // With no module, the tweak controls keep their old content, but tab 2 is marked as having
        // no content below.
        if (module != null) {
            tweakControls.update(module, itemStack);
        }

        tabGroup.setHasContent(0, true);
        // Tab 1 has content whenever a slot is chosen. Tab 2 has content only for a module that
        // reports itself as tweakable.
        tabGroup.setHasContent(1, selectedSlot != null);
        tabGroup.setHasContent(2, module != null && module.isTweakable(itemStack));

        // Without a schematic the list is shown, and with one the detail is shown. Neither is
        // shown when no slot is selected.
        schematicList.setVisible(selectedSlot != null && currentSchematic == null);
        schematicDetail.setVisible(selectedSlot != null && currentSchematic != null);
        updateTabVisibility();

        tabGroup.setActive(tab);

        // Stopping first makes the flash restart even if the previous one is still running.
        slotTransition.stop();
        slotTransition.start();
    }

    public void setModularItems(Collection<ItemStack> itemStacks) {
        modularItemList.setItems(itemStacks);
    }

    public void resetInputFilters() {
        schematicDetail.resetInputFilters();
    }

    private void updateSchematicList(Player player, ItemStack itemStack, String selectedSlot, boolean hasModule) {
        // Builds the context from the player, the item and the selected slot, with null in the
        // third position and an empty ResourceLocation array.
        CraftingContext context = new CraftingContext(
                player.m_9236_(), player.m_20097_(), null, player,
                itemStack, selectedSlot, new ResourceLocation[0]);

        // When the slot is empty, improvement-type and honing schematics are dropped. The rest are
        // ordered by rarity, then type, then key, so the list order is stable.
        UpgradeSchematic[] schematics = Arrays.stream(SchematicRegistry.getPreviewSchematics(context, true))
                .filter(schematic -> hasModule || (schematic.getType() != SchematicType.improvement && !schematic.isHoning()))
                .sorted(Comparator.comparing(UpgradeSchematic::getRarity)
                        .thenComparing(UpgradeSchematic::getType)
                        .thenComparing(UpgradeSchematic::getKey))
                .toArray(UpgradeSchematic[]::new);

        schematicList.setSchematics(schematics);
    }

    public void keyTyped(char typedChar) {
        // Typed keys go to the tab group.
        tabGroup.keyTyped(typedChar);
    }
}
