/*
 * Reworks the workbench schematic detail panel. After construction it removes the magic capacity
 * display and the original back button. It then adds a colored back button, a material translation
 * gui, an applicable-materials panel and four scaled labels. After each update it moves the
 * translation gui and its label to follow the schematic name, then refreshes both added panels.
 * The unique fields are assigned in init and read in update, so update depends on init having run
 * first. When player.m_7500_() is true, updateButton hides the tool requirement list.
 */
package com.telnevan.mixins.tetra.gui.workbench.gui;

import com.telnevan.gui.holo.IHoloMaterialTranslationGui;
import com.telnevan.gui.mutil.GuiStringScalable;
import com.telnevan.gui.mutil.GuiStringScalableRGB;
import com.telnevan.gui.mutil.button.IHoloRGBButton;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;
import net.syvalix.extraholopage.core.IGuiElement;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.blocks.workbench.gui.GuiSchematicDetail;
import se.mickelus.tetra.blocks.workbench.gui.ToolRequirementListGui;
import se.mickelus.tetra.gui.GuiMagicUsage;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloMaterialApplicable;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

@Mixin(value = GuiSchematicDetail.class, remap = false)
public abstract class GuiSchematicDetailMixin extends GuiElement {

@Shadow @Final private GuiMagicUsage magicCapacity;

@Shadow @Final private GuiString title;

@Shadow @Final private ToolRequirementListGui toolRequirementList;

    @Unique
    private IHoloMaterialTranslationGui ImaterialTranslation;
    @Unique
    private HoloMaterialApplicable applicableMaterials;
    @Unique
    private GuiStringScalableRGB tfj$translationLabel;

    public GuiSchematicDetailMixin(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Inject(method = "<init>",at = @At("TAIL"))
    public void init(int x, int y, Runnable backListener, Runnable craftListener, CallbackInfo ci) {

        // Casting through Object lets the mixin call methods declared on the target type itself.
        GuiSchematicDetail self = ((GuiSchematicDetail) (Object) this);

        ((IGuiElement) self).removeIfChild((guiElement) -> guiElement == magicCapacity);

        // replace the original back button with a colored one
        ((IGuiElement) self).removeChild(GuiButton.class);

        // Positioned relative to the panel at x = width and y = height - 56; a panel 100 high puts
        // it at y 44.
        IHoloRGBButton backButton = new IHoloRGBButton(width, height + 4 - 60, 40, 8, " " + I18n.m_118938_("tetra.workbench.schematic_detail.back") + " >", backListener);
        backButton.setColor(0xff9500);
        addChild(backButton);

        int y2 = 2;
        int y1 = 22 - y2;
        int x1 = 90;
        int x2 = -136;
        int x11 = 101;
        // x11 ends as 101 - (-136) = 237, the x shared by the synergy and aspect labels.
        x11 -= x2;

        int X13 = 150;
        int Y13 = 6;
        int Y14 = 3;
        int x_mid = 146;

        // Starts at x 90 + 136 - 150 = 76, y 5 - 2 + 3 = 6; update later replaces the x.
        ImaterialTranslation = new IHoloMaterialTranslationGui(x1 - x2 - X13,5 - y2 + Y14);
        applicableMaterials = new HoloMaterialApplicable(x_mid, 28);

        self.addChild(ImaterialTranslation);
        self.addChild(applicableMaterials);

        // Starts at x 237 - 150 = 87, y 20 - 14 + 3 - 1 = 8, and its x is also reset in update.
        tfj$translationLabel = new GuiStringScalableRGB(x11 - X13, y1 - 14 + Y14 -1," « 查看模块参数 [重要]",1.5f);

        // Widens the translation gui by the label's width so its area stretches over the label
        // beside it.
        ImaterialTranslation.setWidth(ImaterialTranslation.getWidth() + tfj$translationLabel.getWidth());

        tfj$translationLabel.setColor(0xffd391);

        self.addChild(tfj$translationLabel);

        GuiStringScalableRGB materialsLabel = new GuiStringScalableRGB(x_mid + 11, 30, " « 查看可用材料",1.5f);
        materialsLabel.setColor(0xffd391);
        // Same widening for the materials panel, so its area also spans the label drawn at x 157.
        applicableMaterials.setWidth(applicableMaterials.getWidth() + materialsLabel.getWidth());
        self.addChild(materialsLabel);

        GuiStringScalable synergyLabel = new GuiStringScalable(x11, y1 + 16 - Y13 - 2," « 协同增益",1.5f);
        // Moved 8 further down after construction, so it ends at y 20 + 16 - 6 - 2 + 8 = 36.
        synergyLabel.setY(synergyLabel.getY() + 8);
        self.addChild(synergyLabel);

        GuiStringScalable aspectsLabel = new GuiStringScalable(x11, y1 + 30 - Y13," « 模块特性",1.5f);
        // Ends at y 20 + 30 - 6 + 8 = 52, one line below the synergy label.
        aspectsLabel.setY(aspectsLabel.getY() + 8);
        self.addChild(aspectsLabel);

    }

    @Inject(method = "updateMagicCapacity",at = @At("HEAD"),cancellable = true)
    public void updateMagicCapacity(UpgradeSchematic schematic, String slot, ItemStack targetStack, ItemStack previewStack, CallbackInfo ci) {
    }


    @Inject(method = "update",at = @At("TAIL"),cancellable = true)
    public void update(Level world, BlockPos pos, WorkbenchTile tile, UpgradeSchematic schematic, ItemStack targetStack, String slot, ItemStack[] materials, Map<ToolAction, Integer> availableTools, Player player, CallbackInfo ci) {

        // place the translation gui right after the schematic name
        int x = Minecraft.m_91087_().f_91062_.m_92895_(schematic.getName()) + 20 + 2;

        ImaterialTranslation.setX(x);
        tfj$translationLabel.setX(x + 9 + 2);

        // Runs at TAIL, so both panels refresh after the original update has applied the new
        // schematic and slot.
        ImaterialTranslation.update(schematic);
        applicableMaterials.update(world, pos,tile, targetStack, slot, schematic, player);

    }

    @Inject(method = "updateButton",at = @At("TAIL"),cancellable = true)
    public void updateButton(UpgradeSchematic schematic, Player player, ItemStack targetStack, ItemStack previewStack, ItemStack[] materials, String slot, Map<ToolAction, Integer> availableTools, CallbackInfo ci) {
        // Runs after the original updateButton, so it overrides whatever visibility that method
        // gave toolRequirementList; when m_7500_ is false, the original choice stands.
        if(player.m_7500_()){
            toolRequirementList.setVisible(false);
        }

    }

}
