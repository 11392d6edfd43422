// Stand-in for Tetra's HoloMaterialApplicable: an icon whose tooltip names the materials a schematic takes in a slot of
// the item.
package se.mickelus.tetra.items.modular.impl.holo.gui.craft;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

public class HoloMaterialApplicable extends GuiElement {
    private List<Component> tooltip = List.of();

    public HoloMaterialApplicable(int x, int y) {
        super(x, y, 9, 9);
    }

    /** The items of Tetra's materials that the schematic's first material slot takes. */
    public void update(Level world, BlockPos pos, WorkbenchTile tile, ItemStack targetStack, String slot, UpgradeSchematic schematic, Player player) {
        tooltip = DataManager.instance.materialData.getData().values().stream()
                .filter(material -> material.material != null)
                .flatMap(material -> Arrays.stream(material.material.getApplicableItemStacks()))
                .filter(stack -> schematic.acceptsMaterial(targetStack, slot, 0, stack))
                .map(ItemStack::m_41786_)
                .toList();
    }

    @Override
    public List<Component> getTooltipLines() {
        return hasFocus() ? tooltip : null;
    }
}
