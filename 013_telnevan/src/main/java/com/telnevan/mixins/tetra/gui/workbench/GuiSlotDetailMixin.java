/*
 * Extends Tetra's workbench slot detail panel. The constructor injector adds settle progress,
 * magic usage, synergy and aspect widgets. It also detaches the stock schematic list from
 * schematicGroup, attaches an IGuiSchematicList in its place and re-adds schematicDetail.
 * onTileEntityChange shows or refreshes those widgets for the module in the selected slot.
 * updateSchematicList fills the custom list with two sorted schematic arrays, and changeTab
 * flashes it. draw is overridden so the detail pane is painted on its own after a bracketed pass
 * that draws everything else.
 */
package com.telnevan.mixins.tetra.gui.workbench;

import com.telnevan.gui.blueprint.newelement.Schematic.IGuiSchematicList;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.syvalix.extraholopage.core.IGuiElement;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.util.CastOptional;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.blocks.workbench.gui.GuiSchematicDetail;
import se.mickelus.tetra.blocks.workbench.gui.GuiSchematicList;
import se.mickelus.tetra.blocks.workbench.gui.GuiSlotDetail;
import se.mickelus.tetra.gui.AspectIconGui;
import se.mickelus.tetra.gui.GuiMagicUsage;
import se.mickelus.tetra.gui.GuiSettleProgress;
import se.mickelus.tetra.gui.GuiSynergyIndicator;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.ItemModuleMajor;
import se.mickelus.tetra.module.SchematicRegistry;
import se.mickelus.tetra.module.schematic.CraftingContext;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

@Mixin(value = GuiSlotDetail.class, remap = false)
public abstract class GuiSlotDetailMixin extends GuiElement {

    @Shadow protected abstract void updateSchematicList(Player player, WorkbenchTile tileEntity, String selectedSlot);

    public GuiSlotDetailMixin(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
    /**
     * Together with tfj$MagicUsage, made visible only when the selected slot is non-null and holds
     * an ItemModuleMajor; hidden with opacity 0 otherwise, except that a major module with a null
     * slot leaves their last state.
     */
    @Unique
    private GuiSettleProgress tfj$SettleProgress;
    @Unique
    private GuiMagicUsage tfj$MagicUsage;
    /**
     * Together with tfj$AspectIconGui, never hidden here; both are refreshed only when the module
     * is an ItemModuleMajor, keeping their last contents otherwise.
     */
    @Unique
    private GuiSynergyIndicator tfj$GuiSynergyIndicator;
    @Unique
    private AspectIconGui tfj$AspectIconGui;
    /**
     * Takes the stock list's place inside schematicGroup; it starts hidden, and its visibility
     * then follows whether onTileEntityChange received a null currentSchematic.
     */
    @Unique
    private IGuiSchematicList IschematicList;

    @Final
    @Shadow private GuiElement schematicGroup;

    /**
     * Still held by the panel but no longer a child of schematicGroup once the constructor
     * injector has run.
     */
    @Final
    @Shadow private GuiSchematicList schematicList;

    @Final
    @Shadow private GuiSchematicDetail schematicDetail;

    // constructor injector

    @Inject(method = "<init>(IILjava/util/function/Consumer;Ljava/lang/Runnable;Ljava/lang/Runnable;Ljava/util/function/Consumer;Ljava/util/function/Consumer;)V", at = @At("TAIL"))
    private void onConstructor(int x, int y, Consumer<UpgradeSchematic> selectSchematicHandler,
                               Runnable closeHandler, Runnable craftHandler, Consumer previewTweak,
                               Consumer applyTweak, CallbackInfo ci) {
        // The cast through Object is needed because the compiler sees the mixin class rather than
        // GuiSlotDetail.
        GuiSlotDetail self = (GuiSlotDetail) (Object) this;
        // Settle progress and magic usage sit above the panel at y -12 and -27, both 45 wide, and
        // stay hidden until a major module is in a selected slot.
        tfj$SettleProgress = new GuiSettleProgress(0, -12, 45);
        tfj$SettleProgress.setVisible(false);
        self.addChild(tfj$SettleProgress);

        tfj$MagicUsage = new GuiMagicUsage(0, -27, 45);
        tfj$MagicUsage.setVisible(false);
        self.addChild(tfj$MagicUsage);


        tfj$GuiSynergyIndicator = new GuiSynergyIndicator(226, 25);
        // Created at y 25 and 42, then moved 8 down, so they end at y 33 and 50.
        tfj$GuiSynergyIndicator.setY(tfj$GuiSynergyIndicator.getY() + 8);
        self.addChild(tfj$GuiSynergyIndicator);

        tfj$AspectIconGui = new AspectIconGui(226, 42);
        tfj$AspectIconGui.setY(tfj$AspectIconGui.getY() + 8);
        self.addChild(tfj$AspectIconGui);


        // replace the original schematic list with the custom one
        ((IGuiElement)schematicGroup).removeIfChild(child -> child == schematicList);
        // The new list receives the same selectSchematicHandler the stock list was built for, so
        // its selections reach the same handler.
        IschematicList = new IGuiSchematicList(0, 0, selectSchematicHandler);
        IschematicList.setVisible(false);
        schematicGroup.addChild(IschematicList);

        // re-add the detail pane so it sits after the list
        ((IGuiElement)schematicGroup).removeIfChild(child -> child == schematicDetail);
        schematicGroup.addChild(schematicDetail);
    }


    /**
     * Hides schematicDetail while super.draw paints the other children, then restores its flag and
     * draws it alone. The pane is thus painted after, and outside, the offset pass.
     */
    @Override
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        boolean schematicDetailVisible = schematicDetail.isVisible();
        schematicDetail.setVisible(false);

        // draw all elements except the detail pane
        graphics.m_280168_().m_85836_();
        // The 900 and -900 calls with the same arguments bracket super.draw, so only that pass
        // gets the offset; the m_85836_ and m_85849_ calls enclose both.
        graphics.m_280168_().m_252880_(0F, 0F, 900F);
        super.draw(graphics, refX, refY, screenWidth, screenHeight, mouseX, mouseY, opacity);
        graphics.m_280168_().m_252880_(0F, 0F, -900F);
        graphics.m_280168_().m_85849_();

        // Restored before the manual draw so the pane's real visibility is back in place for any
        // later check; the saved flag decides whether to draw it.
        schematicDetail.setVisible(schematicDetailVisible);

        // manually draw the detail pane
        if (schematicGroup.isVisible() && schematicDetailVisible) {
            // Rebuilds the reference point the base draw would give schematicGroup: this panel's
            // ref plus its position and the anchor offset on this, minus the group's own
            // attachment-point offset. Example: refX 100, getX 10 and zero offsets give 110.
            int schematicGroupRefX = refX + getX() + getXOffset(this, schematicGroup.getAttachmentAnchor()) - getXOffset(schematicGroup, schematicGroup.getAttachmentPoint());
            int schematicGroupRefY = refY + getY() + getYOffset(this, schematicGroup.getAttachmentAnchor()) - getYOffset(schematicGroup, schematicGroup.getAttachmentPoint());

            // Same step one level down from the group. Example: group ref 110, group x 5 and zero
            // offsets give a detail ref of 115.
            int schematicDetailRefX = schematicGroupRefX + schematicGroup.getX() + getXOffset(schematicGroup, schematicDetail.getAttachmentAnchor()) - getXOffset(schematicDetail, schematicDetail.getAttachmentPoint());
            int schematicDetailRefY = schematicGroupRefY + schematicGroup.getY() + getYOffset(schematicGroup, schematicDetail.getAttachmentAnchor()) - getYOffset(schematicDetail, schematicDetail.getAttachmentPoint());

            schematicDetail.draw(graphics, schematicDetailRefX, schematicDetailRefY, screenWidth, screenHeight, mouseX, mouseY, opacity);
        }
    }
    /**
     * Runs after the original update and uses the module in selectedSlot to set the custom list's
     * visibility and the extra widgets.
     */
    @Inject(at = @At("TAIL"), method = "onTileEntityChange", remap = false)
    private void
    onTileEntityChange(Player player,
        WorkbenchTile tileEntity,
        ItemStack itemStack,
        String selectedSlot,
        UpgradeSchematic currentSchematic,
        CallbackInfo ci
    ) {
        // A stack whose m_41720_ result is not an IModularItem yields null here, as does a slot
        // lookup that returns null.
        final ItemModule module = CastOptional.cast(itemStack.m_41720_(), IModularItem.class).map(item -> item.getModuleFromSlot(itemStack, selectedSlot))
                .orElse(null);
        // Set before the null check, so the custom list follows currentSchematic even when there
        // is no module.
        IschematicList.setVisible(currentSchematic == null);
        if (module == null) {
            tfj$SettleProgress.setVisible(false);
            tfj$MagicUsage.setVisible(false);

            tfj$SettleProgress.setOpacity(0);
            tfj$MagicUsage.setOpacity(0);
            return;
        }
        // Synergy and aspect widgets update for any major module, even with a null selectedSlot;
        // settle progress and magic usage are touched only when a slot is selected.
        if (module instanceof ItemModuleMajor majorModule) {
            tfj$GuiSynergyIndicator.update(itemStack, module);
            tfj$AspectIconGui.update(itemStack, module);
            if (selectedSlot != null) {
                tfj$SettleProgress.update(itemStack, majorModule);
                tfj$MagicUsage.update(itemStack, ItemStack.f_41583_, module.getSlot());

                tfj$SettleProgress.setVisible(true);
                tfj$MagicUsage.setVisible(true);

                tfj$SettleProgress.setOpacity(1);
                tfj$MagicUsage.setOpacity(1);
            }
        }else{
            // Non-major modules hide the two upper widgets and zero their opacity, as the
            // no-module case does.
            tfj$SettleProgress.setVisible(false);
            tfj$MagicUsage.setVisible(false);

            tfj$SettleProgress.setOpacity(0);
            tfj$MagicUsage.setOpacity(0);

        }
    }

    /**
     * After a tab change, flashes the custom list only if both it and schematicGroup are visible.
     */
    @Inject(at = @At(value = "TAIL"), method = "changeTab", remap = false)
    private void
    IchangeTab(
        int tabIndex,
        CallbackInfo ci
    ) {
        if (schematicGroup.isVisible() && IschematicList.isVisible()) {
            IschematicList.flash();
        }
    }

    /**
     * Runs after the original list update and fills the custom list. It calls SchematicRegistry
     * twice: once with a full CraftingContext and once with only the target stack and slot.
     */
    @Inject(at = @At(value = "TAIL"), method = "updateSchematicList", remap = false)
    private void IupdateSchematicList(Player player,
                                        WorkbenchTile tileEntity,
                                        String selectedSlot,
                                        CallbackInfo ci) {
        // The context carries the workbench's m_58904_, m_58899_ and m_58900_ values, the player,
        // the target stack, the slot and the unlocked schematics. The second lookup, stored as
        // schematicsWithoutRequire, receives none of the player or workbench data.
        CraftingContext context = new CraftingContext(
            tileEntity.m_58904_(),
            tileEntity.m_58899_(),
            tileEntity.m_58900_(),
            player,
            tileEntity.getTargetItemStack(),
            selectedSlot,
            tileEntity.getUnlockedSchematics());

        // Both arrays sort by rarity, then type, then key. For example, two schematics with equal
        // rarity and type are ordered by key alone.
        final UpgradeSchematic[] schematics = Arrays.stream(SchematicRegistry.getSchematics(context))
                .sorted(Comparator.comparing(UpgradeSchematic::getRarity)
                        .thenComparing(UpgradeSchematic::getType)
                        .thenComparing(UpgradeSchematic::getKey))
                .toArray(UpgradeSchematic[]::new);

        final UpgradeSchematic[] schematicsWithoutRequire = Arrays.stream(SchematicRegistry.getSchematics(
                        tileEntity.getTargetItemStack(), selectedSlot))
                .sorted(Comparator.comparing(UpgradeSchematic::getRarity)
                        .thenComparing(UpgradeSchematic::getType)
                        .thenComparing(UpgradeSchematic::getKey))
                .toArray(UpgradeSchematic[]::new);

        // True only for a non-null slot listed among the target item's minor module keys; a target
        // item that is not an IModularItem gives false.
        final boolean selectedSlotIsMinor = selectedSlot != null
                && tileEntity.getTargetItemStack().m_41720_() instanceof IModularItem modularItem
                && Arrays.asList(modularItem.getMinorModuleKeys(tileEntity.getTargetItemStack())).contains(selectedSlot);

        IschematicList.setSelectedSlotIsMinor(selectedSlotIsMinor);
        IschematicList.setSchematics(schematics);
        IschematicList.setSchematicsWithoutRequire(schematicsWithoutRequire);
    }
}
