// Stand-in for Tetra's CraftButtonGui: the workbench's craft button: enabled when the schematic can be applied, with a
// tooltip that says why it cannot.
package se.mickelus.tetra.blocks.workbench.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;
import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiStringOutline;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.gui.GuiTextures;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

public class CraftButtonGui extends GuiClickable {
    private final GuiStringOutline label;
    private final GuiTexture backdrop;
    private boolean enabled = true;
    private List<Component> tooltip = new ArrayList<>();
    private int labelColor = 0xffffff;
    private int backdropColor = 0xffffff;

    public CraftButtonGui(int x, int y, Runnable onClickHandler) {
        super(x, y, 46, 15, onClickHandler);
        backdrop = new GuiTexture(0, 0, 46, 15, 52, 32, GuiTextures.workbench);
        addChild(backdrop);
        label = new GuiStringOutline(8, 4, "Craft");
        addChild(label);
    }

    public void update(UpgradeSchematic schematic, Player player, ItemStack targetStack, ItemStack previewStack, ItemStack[] materials,
                       String slot, Map<ToolAction, Integer> availableTools) {
        enabled = schematic.canApplyUpgrade(player, targetStack, materials, slot, availableTools);
        tooltip = new ArrayList<>();
        if (enabled) {
            labelColor = 0xffffff;
            backdropColor = 0xffffff;
        } else {
            labelColor = 0x7f7f7f;
            backdropColor = 0xff5555;
            if (!schematic.isMaterialsValid(targetStack, slot, materials)) {
                tooltip.add(Component.m_237115_(hasEmptyMaterial(schematic, materials) ? "tetra.workbench.schematic_detail.no_material_tooltip"
                        : hasInsufficientQuantities(schematic, targetStack, slot, materials) ? "tetra.workbench.schematic_detail.material_count_tooltip"
                        : "tetra.workbench.schematic_detail.material_tooltip"));
            } else {
                if (schematic.isIntegrityViolation(player, targetStack, materials, slot)) {
                    tooltip.add(Component.m_237115_("tetra.workbench.schematic_detail.integrity_tooltip"));
                }
                if (!schematic.checkTools(targetStack, materials, availableTools)) {
                    tooltip.add(Component.m_237115_("tetra.workbench.schematic_detail.tools_tooltip"));
                }
                if (player.f_36078_ < schematic.getExperienceCost(targetStack, materials, slot)) {
                    tooltip.add(Component.m_237115_("tetra.workbench.schematic_detail.level_tooltip"));
                }
            }
        }
        updateColors();
    }

    private boolean hasEmptyMaterial(UpgradeSchematic schematic, ItemStack[] materials) {
        for (int i = 0; i < schematic.getNumMaterialSlots(); i++) {
            if (i >= materials.length || materials[i].m_41619_()) return true;
        }
        return false;
    }

    private boolean hasInsufficientQuantities(UpgradeSchematic schematic, ItemStack targetStack, String slot, ItemStack[] materials) {
        for (int i = 0; i < materials.length; i++) {
            if (materials[i].m_41613_() < schematic.getRequiredQuantity(targetStack, i, materials[i])) return true;
        }
        return false;
    }

    private void updateColors() {
        label.setColor(labelColor);
        backdrop.setColor(backdropColor);
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean onMouseClick(int x, int y, int button) {
        return enabled && super.onMouseClick(x, y, button);
    }

    @Override
    public List<Component> getTooltipLines() {
        return hasFocus() && !tooltip.isEmpty() ? tooltip : null;
    }
}
