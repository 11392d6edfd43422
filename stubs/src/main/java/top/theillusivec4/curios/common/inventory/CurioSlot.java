// Stand-in for Curios' CurioSlot: a menu slot for one curio stack of a slot type.
package top.theillusivec4.curios.common.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.items.SlotItemHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CurioSlot extends SlotItemHandler {
    public CurioSlot(Player player, IDynamicStackHandler handler, int index, String identifier, int xPosition, int yPosition,
                     NonNullList<Boolean> renders, boolean canToggleRender) {
        super(handler, index, xPosition, yPosition);
    }
}
