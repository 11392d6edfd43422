/*
 * Builds a holosphere page that lists registered modular items and lets the user pick an item, a
 * module slot, a schematic, then materials or an outcome, showing the upgraded preview stack. The
 * child widgets report each choice through method references passed in the constructor. Each
 * handler clears the state that depends on the changed choice and ends in refreshPreview or
 * updatePreviewDisplay, which push currentTarget and the preview to the module list, integrity
 * bar, item view, favorite panel and stats. Moving to another slot or schematic first runs
 * commitCurrentOutcome, so a confirmed preview becomes the new target and upgrades build on each
 * other. The favorite panel can load an item and hides hover focus from the children it covers.
 */
package com.telnevan.gui.blueprint;

import com.telnevan.gui.blueprint.newelement.IGuiSlotDetail;
import com.telnevan.gui.favorite.widget.IWeaponFavoriteGui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiItem;
import se.mickelus.mutil.gui.GuiTextureOffset;
import se.mickelus.tetra.blocks.workbench.gui.GuiIntegrityBar;
import se.mickelus.tetra.blocks.workbench.gui.GuiModuleList;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchStatsGui;
import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.gui.GuiTextures;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.impl.dynamic.DynamicModularItem;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloRootBaseGui;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.schematic.OutcomePreview;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

public class BluePrintHoloRootGui extends HoloRootBaseGui {

    private final GuiModuleList moduleList;
    private final WorkbenchStatsGui statGroup;
    private final GuiIntegrityBar integrityBar;
    private final IGuiSlotDetail slotDetail;
    private final GuiItem guiItem;
    private final IWeaponFavoriteGui favoriteGui;

    /**
     * Immutable, sorted list rebuilt by reloadModularItems and handed to slotDetail.
     */
    private List<ItemStack> availableModularItems = List.of();
    private ItemStack currentTarget = ItemStack.f_41583_;
    @Nullable
    private String selectedSlot;
    @Nullable
    private UpgradeSchematic currentSchematic;
    @Nullable
    private OutcomePreview currentOutcome;
    private ItemStack currentPreview = ItemStack.f_41583_;

    /**
     * One entry per material slot of currentSchematic, sized by createEmptyMaterials; it is an
     * empty array while no schematic is chosen.
     */
    private ItemStack[] selectedMaterials = new ItemStack[0];
    /**
     * -1 means no material slot is highlighted, and selectMaterialSlot accepts -1 to clear the
     * highlight.
     */
    private int selectedMaterialSlot = -1;
    /**
     * Set once an outcome is chosen or the materials yield a non-empty preview;
     * commitCurrentOutcome uses it to decide whether the preview replaces currentTarget.
     */
    private boolean hasConfirmedSchematicResult;

    public BluePrintHoloRootGui(int x, int y) {
        super(x, y);

        // yShift is negative, so each "- yShift" moves an element 40 pixels down; for example 42 -
        // yShift places the workbench texture at y 82.
        int yShift = -40;

        addChild(new GuiTextureOffset(136, 42 - yShift, 48, 48, GuiTextures.workbench));

        // Improvement selections from the module list are ignored on this page.
        moduleList = new GuiModuleList(164, 49 - yShift, this::selectSlot, (slot, improvement) -> {
        });
        addChild(moduleList);

        guiItem = new GuiItem(153, 42 - yShift + 7 + 9);
        addChild(guiItem);

        statGroup = new WorkbenchStatsGui(60, 0-yShift);
        addChild(statGroup);

        integrityBar = new GuiIntegrityBar(0, 90-yShift);
        integrityBar.setAttachmentAnchor(GuiAttachment.topCenter);
        addChild(integrityBar);

        // The last callback, for tweak recipes, does nothing.
        slotDetail = new IGuiSlotDetail(48, 102-yShift, this::selectModularItem, this::selectSchematic,
                this::previewOutcome, this::selectOutcome, this::selectMaterialSlot, this::selectMaterial,
                this::previewTweaks, tweakRecipe -> {});
        addChild(slotDetail);

        favoriteGui = new IWeaponFavoriteGui(-145, 4, "holosphere.blueprint", this::fillFavoriteItem);
        addChild(favoriteGui);

        // Runs after slotDetail is built, because reloadModularItems passes the list to
        // slotDetail.
        reloadModularItems();
        refreshPreview();
    }

    public void onReload() {
        // Keeps currentTarget and selectedSlot but drops all schematic, outcome and material state
        // before the item list is rebuilt.
        currentSchematic = null;
        currentOutcome = null;
        currentPreview = ItemStack.f_41583_;
        selectedMaterials = new ItemStack[0];
        selectedMaterialSlot = -1;
        hasConfirmedSchematicResult = false;
        reloadModularItems();
        refreshPreview();
    }

    private void reloadModularItems() {
        List<ItemStack> items = new ArrayList<>();

        // Every modular item that is not dynamic adds its m_7968_ stack once.
        ForgeRegistries.ITEMS.getValues().stream()
                .filter(IModularItem.class::isInstance)
                .filter(item -> !(item instanceof DynamicModularItem))
                .map(Item::m_7968_)
                .forEach(items::add);

        // Each dynamic item adds one stack per archetype key, in sorted key order, and drops
        // archetypes that give the stack no module keys.
        ForgeRegistries.ITEMS.getValues().stream()
                .filter(DynamicModularItem.class::isInstance)
                .map(DynamicModularItem.class::cast)
                .forEach(item -> DataManager.instance.archetypeData.getData().keySet().stream()
                        .sorted()
                        .map(archetype -> createArchetypeStack(item, archetype))
                        .filter(this::hasModularSlots)
                        .forEach(items::add));

        // Orders stacks by registry key text, then by tag text; an untagged stack compares as ""
        // and so comes before tagged stacks of the same item.
        items.sort(Comparator
                .comparing((ItemStack stack) -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString())
                .thenComparing(stack -> stack.m_41782_() ? stack.m_41783_().toString() : ""));

        availableModularItems = List.copyOf(items);
        slotDetail.setModularItems(availableModularItems);
    }

    private ItemStack createArchetypeStack(DynamicModularItem item, ResourceLocation archetype) {
        ItemStack itemStack = item.m_7968_();
        // Writes the archetype location's m_135815_ string under "archetype" in the stack's tag,
        // which is what makes the item's module keys differ per archetype.
        itemStack.m_41784_().m_128359_("archetype", archetype.m_135815_());
        return itemStack;
    }

    private boolean hasModularSlots(ItemStack itemStack) {
        if (itemStack.m_41720_() instanceof IModularItem item) {
            // A stack is kept when major plus minor key counts exceed zero; for example 0 major
            // and 2 minor keys gives 2, so it stays.
            return item.getMajorModuleKeys(itemStack).length + item.getMinorModuleKeys(itemStack).length > 0;
        }

        return false;
    }

    private void selectModularItem(ItemStack itemStack) {
        // Works on a copy so later upgrades never change the stack held in availableModularItems
        // or the favorite panel.
        currentTarget = itemStack.m_41777_();
        IModularItem.updateIdentifier(currentTarget);
        selectedSlot = null;
        currentSchematic = null;
        currentOutcome = null;
        currentPreview = ItemStack.f_41583_;
        selectedMaterials = new ItemStack[0];
        selectedMaterialSlot = -1;
        hasConfirmedSchematicResult = false;
        slotDetail.tabVisible(false);
        refreshPreview();
    }

    private void fillFavoriteItem(ItemStack itemStack) {
        selectModularItem(itemStack.m_41777_());
    }

    private void selectSlot(String slot) {
        // Slot clicks do nothing until an item is chosen.
        if (currentTarget.m_41619_()) {
            return;
        }

        // Commits before the state is cleared, so a confirmed result on the old slot carries over
        // into the target.
        commitCurrentOutcome();
        selectedSlot = slot;
        currentSchematic = null;
        currentOutcome = null;
        currentPreview = ItemStack.f_41583_;
        selectedMaterials = new ItemStack[0];
        selectedMaterialSlot = -1;
        hasConfirmedSchematicResult = false;
        slotDetail.tabVisible(true);
        slotDetail.setAspectSynergyX(226);
        refreshPreview();
    }

    private void selectSchematic(@Nullable UpgradeSchematic schematic) {
        // A null schematic means deselecting: the input filters are reset and the page returns to
        // the slot view.
        if (schematic == null) {
            commitCurrentOutcome();
            slotDetail.resetInputFilters();
            currentSchematic = null;
            currentOutcome = null;
            currentPreview = ItemStack.f_41583_;
            selectedMaterials = new ItemStack[0];
            selectedMaterialSlot = -1;
            hasConfirmedSchematicResult = false;
            slotDetail.setAspectSynergyX(226);
            refreshPreview();
            return;
        }

        // Moves the aspect synergy display before the validity checks, so even a schematic
        // rejected below still shifts it to 176.
        slotDetail.setAspectSynergyX(176);

        if (currentTarget.m_41619_() || selectedSlot == null) {
            return;
        }

        // The schematic must be relevant to the item and applicable to the chosen slot; otherwise
        // the current selection stays unchanged.
        if (!schematic.isRelevant(currentTarget) || !schematic.isApplicableForSlot(selectedSlot, currentTarget)) {
            return;
        }

        commitCurrentOutcome();
        currentSchematic = schematic;
        currentOutcome = null;
        currentPreview = ItemStack.f_41583_;
        // Starts with one empty material entry per material slot the schematic declares.
        selectedMaterials = createEmptyMaterials(schematic.getNumMaterialSlots());
        selectedMaterialSlot = -1;
        hasConfirmedSchematicResult = false;
        refreshPreview();
    }

    private void commitCurrentOutcome() {
        // The preview is adopted only when it is non-empty and came either from a chosen outcome
        // or from a valid material set.
        if ((currentOutcome != null || hasConfirmedSchematicResult) && !currentPreview.m_41619_()) {
            currentTarget = currentPreview.m_41777_();
            IModularItem.updateIdentifier(currentTarget);
        }
    }

    private void previewOutcome(@Nullable OutcomePreview outcome) {
        // Hover preview only: no state changes, and a null outcome redraws the stored
        // currentPreview.
        ItemStack preview = outcome != null ? preparePreviewStack(outcome.itemStack) : currentPreview;
        updatePreviewDisplay(preview);
    }

    private void selectOutcome(OutcomePreview outcome) {
        if (currentSchematic == null || selectedSlot == null) {
            return;
        }

        // Clones the outcome so the stored choice is independent of the object the widget passed
        // in.
        currentOutcome = outcome.clone();
        currentPreview = preparePreviewStack(outcome.itemStack);
        hasConfirmedSchematicResult = true;
        updatePreviewDisplay(currentPreview);
    }

    private void selectMaterialSlot(int slot) {
        // Slot highlighting only matters for schematics with two or more material slots.
        if (currentSchematic == null || currentSchematic.getNumMaterialSlots() <= 1) {
            return;
        }

        // Accepts -1 through length - 1; with 3 material slots, -1, 0, 1 and 2 are accepted and 3
        // is ignored.
        if (slot < -1 || slot >= selectedMaterials.length) {
            return;
        }

        selectedMaterialSlot = slot;
        refreshPreview();
    }

    private void selectMaterial(int slot, ItemStack material) {
        if (currentSchematic == null || selectedSlot == null || slot < 0 || slot >= selectedMaterials.length) {
            return;
        }

        // Copies the material before its count is changed below.
        ItemStack resolvedMaterial = material.m_41777_();
        if (!currentSchematic.acceptsMaterial(currentTarget, selectedSlot, slot, resolvedMaterial)) {
            return;
        }

        // Sets the count to the schematic's required quantity with a floor of 1; a required
        // quantity of 0 becomes 1.
        resolvedMaterial.m_41764_(Math.max(1, currentSchematic.getRequiredQuantity(currentTarget, slot, resolvedMaterial)));
        selectedMaterials[slot] = resolvedMaterial;
        // A material change cancels any chosen outcome, since the materials now define the
        // preview.
        currentOutcome = null;
        rebuildMaterialPreview();
    }

    private void rebuildMaterialPreview() {
        if (currentSchematic != null && selectedSlot != null
                && currentSchematic.isMaterialsValid(currentTarget, selectedSlot, selectedMaterials)) {
            // applyUpgrade receives copies, so selectedMaterials keep their counts for display and
            // later rebuilds.
            currentPreview = preparePreviewStack(currentSchematic.applyUpgrade(currentTarget,
                    Arrays.stream(selectedMaterials).map(ItemStack::m_41777_).toArray(ItemStack[]::new),
                    false,
                    selectedSlot,
                    null));
            // Only a non-empty upgrade result counts as confirmed and can later be committed.
            hasConfirmedSchematicResult = !currentPreview.m_41619_();
        } else {
            currentPreview = ItemStack.f_41583_;
            hasConfirmedSchematicResult = false;
        }

        refreshPreview();
    }

    private ItemStack[] createEmptyMaterials(int count) {
        // A negative count yields an empty array instead of an exception.
        ItemStack[] materials = new ItemStack[Math.max(0, count)];
        Arrays.fill(materials, ItemStack.f_41583_);
        return materials;
    }

    private ItemStack preparePreviewStack(ItemStack source) {
        ItemStack preview = source.m_41777_();
        // The identifier is refreshed only on non-empty modular stacks.
        if (!preview.m_41619_() && preview.m_41720_() instanceof IModularItem) {
            IModularItem.updateIdentifier(preview);
        }
        return preview;
    }

    private void previewTweaks(Map<String, Integer> tweaks) {
        if (!(currentTarget.m_41720_() instanceof IModularItem item) || selectedSlot == null) {
            return;
        }

        // Tweaks are applied to a copy, so currentTarget stays untouched; keys the module does not
        // have are skipped.
        ItemStack preview = currentTarget.m_41777_();
        ItemModule module = item.getModuleFromSlot(preview, selectedSlot);
        if (module != null) {
            tweaks.forEach((key, value) -> {
                if (module.hasTweak(preview, key)) {
                    module.setTweakStep(preview, key, value);
                }
            });
            IModularItem.updateIdentifier(preview);
        }

        // Only stats and integrity show the tweaked copy; the module list and item view keep the
        // last preview.
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            statGroup.update(currentTarget, preview, selectedSlot, null, player);
            integrityBar.setItemStack(currentTarget, preview);
        }
    }

    private void refreshPreview() {
        updatePreviewDisplay(currentPreview);
        Player player = Minecraft.m_91087_().f_91074_;
        // Passes the player even when it is null, unlike updatePreviewDisplay, which skips the
        // stats update in that case.
        slotDetail.onItemChange(player, currentTarget, selectedSlot, currentSchematic, currentOutcome, selectedMaterials, selectedMaterialSlot);
    }

    private void updatePreviewDisplay(ItemStack previewStack) {
        moduleList.update(currentTarget, previewStack, selectedSlot);
        integrityBar.setItemStack(currentTarget, previewStack);
        // When the preview fails m_41619_ it is shown; otherwise currentTarget is shown, so the
        // item view never goes blank while a target exists.
        ItemStack displayStack = previewStack.m_41619_() ? currentTarget : previewStack;
        guiItem.setItem(displayStack);
        favoriteGui.setCurrentStack(displayStack);

        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            statGroup.update(currentTarget, previewStack, selectedSlot, null, player);
        }
    }

    public boolean onFavoriteMouseDrag(double mouseX, double mouseY, int screenWidth, int screenHeight) {
        // Assumes a centred 320 by 240 page; on an 854 by 480 screen the page origin x is (854 -
        // 320) / 2 = 267 plus getX().
        int pageOriginX = (screenWidth - 320) / 2 + getX();
        int pageOriginY = (screenHeight - 240) / 2 + getY();
        return favoriteGui.onMouseDrag(mouseX, mouseY, pageOriginX, pageOriginY, screenWidth, screenHeight);
    }

    public boolean onFavoriteMouseRelease(int mouseX, int mouseY, int button) {
        // Read before onMouseRelease, so the result reflects the drag state the release acted on.
        boolean wasDragging = favoriteGui.isDragging();
        favoriteGui.onMouseRelease(mouseX, mouseY, button);
        return wasDragging;
    }

    /**
     * Characters go to the children first (a focused text input takes them); otherwise a, s and d
     * switch the slot detail's tabs.
     */
    @Override
    public boolean onCharType(char character, int modifiers) {
        if (super.onCharType(character, modifiers)) {
            return true;
        }
        // Returns false even when slotDetail uses the character.
        slotDetail.keyTyped(character);
        return false;
    }

    @Override
    public void updateFocusState(int refX, int refY, int mouseX, int mouseY) {
        int childOriginX = refX + getX();
        int childOriginY = refY + getY();

        boolean pointerBlocked = favoriteGui.blocksPointer(childOriginX, childOriginY, mouseX, mouseY);
        // Far off-screen coordinates so elements covered by the favorite panel lose hover focus
        int blockedMouseX = 0xC0000000;
        int blockedMouseY = 0xC0000000;

        // Replaces the default child pass so that, while the favorite panel blocks the pointer,
        // all other visible children receive the off-screen coordinates and the panel alone gets
        // the real mouse.
        elements.stream()
                .filter(GuiElement::isVisible)
                .forEach(element -> element.updateFocusState(
                        childOriginX + getXOffset(this, element.getAttachmentAnchor()) - getXOffset(element, element.getAttachmentPoint()),
                        childOriginY + getYOffset(this, element.getAttachmentAnchor()) - getYOffset(element, element.getAttachmentPoint()),
                        pointerBlocked && element != favoriteGui ? blockedMouseX : mouseX,
                        pointerBlocked && element != favoriteGui ? blockedMouseY : mouseY));

        // The page's own focus uses the real mouse position whether or not the panel blocks it,
        // and onFocus or onBlur runs only when focus changes.
        boolean gainFocus = mouseX >= childOriginX && mouseX < childOriginX + getWidth() && mouseY >= childOriginY && mouseY < childOriginY + getHeight();

        if (gainFocus != this.hasFocus) {
            this.hasFocus = gainFocus;
            if (this.hasFocus) {
                onFocus();
            } else {
                onBlur();
            }
        }
    }
}
