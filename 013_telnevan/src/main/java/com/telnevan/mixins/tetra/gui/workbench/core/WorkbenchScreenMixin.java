/*
 * Extends the tetra workbench screen with a favourites panel, extra material and scroll panels, a
 * relocated hone bar and pointer blocking for overlays. The constructor hook finds the schematic
 * list and its filter button inside slotDetail, builds the new widgets and keeps references in
 * unique fields. renderBg's child drawing is redirected to skip the favourites panel and slot
 * detail, which render then draws after the container so they sit above slots. The focus, hover,
 * drag, key and character hooks route input to those overlays first and hide the pointer from what
 * lies beneath. A redirected stack comparison decides when a modular item counts as unchanged.
 */
package com.telnevan.mixins.tetra.gui.workbench.core;

import com.telnevan.accessor.WorkbenchScreenAccessor;
import com.telnevan.gui.blueprint.newelement.Schematic.Filter.IHoloSchematicFilterButton;
import com.telnevan.gui.favorite.widget.IWeaponFavoriteGui;
import com.telnevan.gui.blueprint.newelement.Schematic.IGuiSchematicList;
import com.telnevan.gui.mutil.HoloMaterial;
import com.telnevan.gui.mutil.HoloScroll;

import java.util.ArrayList;
import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.syvalix.extraholopage.core.IGuiElement;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.mutil.gui.GuiTextureOffset;
import se.mickelus.tetra.blocks.workbench.WorkbenchContainer;
import se.mickelus.tetra.blocks.workbench.gui.GuiInventoryInfo;
import se.mickelus.tetra.blocks.workbench.gui.GuiSlotDetail;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchScreen;
import se.mickelus.tetra.gui.HoneProgressGui;
import se.mickelus.tetra.items.modular.IModularItem;

@Mixin(value = WorkbenchScreen.class, remap = false, priority = 1100)
public abstract class WorkbenchScreenMixin extends AbstractContainerScreen<WorkbenchContainer> implements WorkbenchScreenAccessor {

    @Final
    @Shadow
    private GuiElement defaultGui;

    @Mutable
    @Final
    @Shadow
    private HoneProgressGui honeBar;

    @Mutable
    @Final
    @Shadow
    private GuiInventoryInfo inventoryInfo;

    @Final
    @Shadow
    private GuiSlotDetail slotDetail;

    /**
     * Favourites panel, created in the constructor hook; every other hook checks it for null
     * before use.
     */
    @Unique
    private IWeaponFavoriteGui telnevan$favoriteGui;

    @Unique
    private boolean telnevan$favoritePointerCaptured;

    /**
     * Schematic list found inside slotDetail. When it is null, the list-related focus and hover
     * blocking is skipped.
     */
    @Unique
    private IGuiSchematicList telnevan$SchematicList;

    /**
     * Filter button of that list, whose popover also blocks hovering. It stays null when there is
     * no list or no such child.
     */
    @Unique
    private IHoloSchematicFilterButton FilterButton = null;

    public WorkbenchScreenMixin(WorkbenchContainer container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void onWorkbenchScreenInit(WorkbenchContainer container, net.minecraft.world.entity.player.Inventory playerInventory, Component title, CallbackInfo ci) {

        // Takes the first slotDetail child that has an IGuiSchematicList child, then takes that
        // list. requireNonNull makes the constructor throw NullPointerException when no child
        // qualifies.
        telnevan$SchematicList = Objects.requireNonNull(slotDetail.getChildren().stream().filter(e->e.getChildren(IGuiSchematicList.class).stream().findFirst().orElse(null)!=null).findFirst().orElse(null)).getChildren(IGuiSchematicList.class).stream().findFirst().orElse(null);
        if(telnevan$SchematicList != null) FilterButton = telnevan$SchematicList.getChildren(IHoloSchematicFilterButton.class).stream().findFirst().orElse(null);
        // The material and scroll panels sit at x 165 of the inventory info, 30 px apart
        // vertically.
        HoloMaterial tfj$HoloMaterial = new HoloMaterial(165,45);
        HoloScroll tfj$HoloScroll = new HoloScroll(165, 15);
        inventoryInfo.addChild(tfj$HoloMaterial);
        inventoryInfo.addChild(tfj$HoloScroll);

        ((IGuiElement)defaultGui).removeIfChild(child -> {
            return child == honeBar;
        });
        honeBar = new HoneProgressGui(0, 90);
        honeBar.setAttachmentAnchor(GuiAttachment.topCenter);
        honeBar.setVisible(false);
        defaultGui.addChild(honeBar);


        telnevan$favoriteGui = new IWeaponFavoriteGui(-145, -14, "workbench");
        // Seeds the panel with the workbench's current target stack; the updateItemDisplay hook
        // keeps it current afterwards.
        telnevan$favoriteGui.setCurrentStack(container.getTileEntity().getTargetItemStack().m_41777_());
        this.defaultGui.addChild(telnevan$favoriteGui);
    }

    @Inject(method = "updateItemDisplay", at = @At("TAIL"))
    private void telnevan$updateFavoriteItem(ItemStack itemStack, ItemStack previewStack, CallbackInfo ci) {
        if (telnevan$favoriteGui != null) {
            telnevan$favoriteGui.setCurrentStack(itemStack.m_41777_());
        }
    }




    /**
     * Runs right after the inherited render so both overlays draw over slots and items. They are
     * drawn only here because the renderBg redirect skips them, which is also why slotDetail's
     * animations are advanced here.
     */
    @Inject(
            method = "render",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/inventory/AbstractContainerScreen;render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", shift = At.Shift.AFTER, remap = true),
            remap = true
    )
    private void telnevan$renderFavoriteOverlay(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        graphics.m_280262_();
        if (telnevan$favoriteGui != null && telnevan$favoriteGui.isVisible()) {
            telnevan$favoriteGui.draw(graphics, this.f_97735_, this.f_97736_, this.f_96543_, this.f_96544_, mouseX, mouseY, 1f);
        }

        if(this.slotDetail.isVisible()) {
            this.slotDetail.updateAnimations();
            this.slotDetail.draw(graphics, this.f_97735_, this.f_97736_, this.f_96543_, this.f_96544_, mouseX, mouseY, 1f);
        }

        graphics.m_280262_();
    }

    @Redirect(
            method = "renderBg",
            at = @At(value = "INVOKE", target = "Lse/mickelus/mutil/gui/GuiElement;updateFocusState(IIII)V", remap = false),
            remap = true
    )
    private void telnevan$blockCoveredMutilHover(GuiElement gui, int refX, int refY, int mouseX, int mouseY) {
        // With the favourites panel focused, the rest of the GUI gets a mouse far off screen
        // (-1073741824 on both axes) so nothing beneath shows hover. Only the panel sees the real
        // pointer.
        if (telnevan$favoriteGui != null && telnevan$favoriteGui.hasFocus()) {
            gui.updateFocusState(refX, refY, -0x40000000, -0x40000000);
            telnevan$favoriteGui.updateFocusState(refX, refY, mouseX, mouseY);
            return;
        }

        // The same blocking applies while the visible, focused schematic list sits over the
        // focused background texture. The list's reference point is built like the draw position
        // below: slotDetail's position plus its anchor offset, minus the list's attachment-point
        // offset.
        if (telnevan$SchematicList != null && telnevan$SchematicList.hasFocus() && telnevan$SchematicList.isVisible() && telnevan$getTexture().hasFocus()) {
            gui.updateFocusState(refX, refY, -0x40000000, -0x40000000);
            telnevan$getTexture().updateFocusState(refX,refY, mouseX, mouseY);
            telnevan$SchematicList.updateFocusState(refX + this.slotDetail.getX() + getXOffset(this.slotDetail, telnevan$SchematicList.getAttachmentAnchor()) - getXOffset(telnevan$SchematicList, telnevan$SchematicList.getAttachmentPoint()),
                    refY + this.slotDetail.getY() + getYOffset(this.slotDetail, telnevan$SchematicList.getAttachmentAnchor()) - getYOffset(telnevan$SchematicList, telnevan$SchematicList.getAttachmentPoint()), mouseX, mouseY);


            return;
        }

        gui.updateFocusState(refX, refY, mouseX, mouseY);
    }

    @Redirect(
            method = "renderBg",
            at = @At(value = "INVOKE", target = "Lse/mickelus/mutil/gui/GuiElement;draw(Lnet/minecraft/client/gui/GuiGraphics;IIIIIIF)V", remap = false),
            remap = true
    )
    private void telnevan$blockCoveredMutilHover(GuiElement gui, GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        // Copies the children so that dropping elements marked for removal touches only this
        // frame's list, not the GUI's own.
        ArrayList<GuiElement> elements = new ArrayList<>(gui.getChildren());
        elements.removeIf(GuiElement::shouldRemove);
        elements.stream()
                .filter(GuiElement::isVisible)
                .forEach(element -> {
                    // These two are drawn later from render, above the container.
                    if (element instanceof IWeaponFavoriteGui || element instanceof GuiSlotDetail) return;
                    element.updateAnimations();
                    // The position is the parent position plus the parent's anchor offset, minus
                    // the child's attachment-point offset. For example, a 40 px wide child with
                    // point bottomCenter, anchored bottomCenter of a 200 px wide parent at x 10,
                    // lands at 10 + 100 - 20 = 90.
                    element.draw(graphics,
                            refX + gui.getX() + getXOffset(gui, element.getAttachmentAnchor()) - getXOffset(element, element.getAttachmentPoint()),
                            refY + gui.getY() + getYOffset(gui, element.getAttachmentAnchor()) - getYOffset(element, element.getAttachmentPoint()),
                            screenWidth, screenHeight, mouseX, mouseY, opacity);
                });
    }


    /**
     * Horizontal offset of an attachment point within an element: 0 for the left column, width/2
     * for the centre and width for the right. With width 61, the centre gives 30 through integer
     * division.
     */
    @Unique
    private static int getXOffset(GuiElement element, GuiAttachment attachment) {
        switch(attachment) {
            case topLeft:
            case middleLeft:
            case bottomLeft:
            default:
                return 0;
            case topCenter:
            case middleCenter:
            case bottomCenter:
                return element.getWidth() / 2;
            case topRight:
            case middleRight:
            case bottomRight:
                return element.getWidth();
        }
    }

    /**
     * Vertical counterpart: 0 for the top row, height/2 for the middle and height for the bottom.
     */
    @Unique
    private static int getYOffset(GuiElement element, GuiAttachment attachment) {
        switch(attachment) {
            case topLeft:
            case topCenter:
            case topRight:
            default:
                return 0;
            case middleLeft:
            case middleCenter:
            case middleRight:
                return element.getHeight() / 2;
            case bottomLeft:
            case bottomCenter:
            case bottomRight:
                return element.getHeight();
        }
    }

    /**
     * Reports no hover while the pointer is over the favourites panel, while the schematic list
     * overlay is focused, or while the filter popover is visible and focused. The inherited
     * rectangle test therefore runs only when none of these covers the pointer.
     */
    @Override
    protected boolean m_6774_(int x, int y, int width, int height, double mouseX, double mouseY) {

        if (telnevan$favoriteGui != null && telnevan$favoriteGui.blocksPointer(this.f_97735_, this.f_97736_, mouseX, mouseY)) {
            return false;
        }
        if (telnevan$SchematicList != null && telnevan$SchematicList.hasFocus() && telnevan$SchematicList.isVisible() && telnevan$getTexture().hasFocus()) {
            return false;
        }
        if (FilterButton != null) {
            GuiElement popover = FilterButton.getPopoverElement();
            if (popover != null && popover.hasFocus() && popover.isVisible()){
                return false;
            }
        }
        return super.m_6774_(x, y, width, height, mouseX, mouseY);
    }


    /**
     * The favourites panel gets each drag first and consumes it by returning true; otherwise the
     * inherited handler runs.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (telnevan$favoriteGui != null
                && telnevan$favoriteGui.onMouseDrag(mouseX, mouseY, this.f_97735_, this.f_97736_, this.f_96543_, this.f_96544_)) {
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {

        // Key presses reach the favourites panel first, and only unconsumed keys fall through to
        // the inherited handler.
        if (telnevan$favoriteGui != null && telnevan$favoriteGui.onKeyPress(keyCode, scanCode, modifiers)) {
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
    @Inject(
            method = "charTyped",
            at = @At("HEAD"),
            cancellable = true,
            remap = true
    )
    private void telnevan$favoriteCharTyped(char character, int modifiers, CallbackInfoReturnable<Boolean> cir) {

        // Cancels the original, returning true, only when the panel consumes the character;
        // otherwise the original runs.
        if (telnevan$favoriteGui != null && telnevan$favoriteGui.onCharType(character, modifiers)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "renderTooltip",at = @At("HEAD"), cancellable = true, remap = true)
    private void telnevan$renderTooltip1(GuiGraphics pGuiGraphics, int pX, int pY, CallbackInfo ci) {
        // Shifts tooltips 1101 along the depth axis so they draw above the overlays. The TAIL hook
        // undoes both the shift and the paired stack call, so the two hooks must stay matched.
        pGuiGraphics.m_280168_().m_85836_();
        pGuiGraphics.m_280168_().m_252880_(0,0,1101);
    }
    @Inject(method = "renderTooltip",at = @At("TAIL"), cancellable = true, remap = true)
    private void telnevan$renderTooltip2(GuiGraphics pGuiGraphics, int pX, int pY, CallbackInfo ci) {

        pGuiGraphics.m_280168_().m_252880_(0,0,-1101);
        pGuiGraphics.m_280168_().m_85849_();
    }

    @Override
    @Unique
    public GuiElement get() {
        return this.defaultGui;
    }

    @Unique
    private GuiTexture telnevan$getTexture() {
        // Background texture: the first GuiTexture child that is not a GuiTextureOffset, or null
        // when none exists.
        return defaultGui.getChildren(GuiTexture.class).stream().filter(e -> !((Object) e instanceof GuiTextureOffset)).findFirst().orElse(null);
    }

    /**
     * Replaces the first stack comparison in onTileEntityChange. Two modular stacks count as equal
     * when they are the same instance, or when they are the same item and either lacks tag data or
     * both tags hold the same "id" string. A non-modular first stack always compares unequal.
     */
    @Redirect(
            method = "onTileEntityChange",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;matches(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemStack;)Z", ordinal = 0),
            remap = true
    )
    private boolean onTileEntityChange1(ItemStack stack, ItemStack otherStack) {
        if (stack.m_41720_() instanceof IModularItem item) {
            if (!(otherStack.m_41720_() instanceof IModularItem)) {
                return false;
            }

            if (stack == otherStack) {
                return true;
            }

            if (stack.m_41720_() != otherStack.m_41720_()) {
                return false;
            }

            if (stack.m_41782_() && otherStack.m_41782_()) {
                // For example, two stacks of one modular item both tagged with id "x" match even
                // if their other tag data differs.
                return stack.m_41783_().m_128461_("id").equals(otherStack.m_41783_().m_128461_("id"));
            }

            return true;
        }
        return false;
    }
}
