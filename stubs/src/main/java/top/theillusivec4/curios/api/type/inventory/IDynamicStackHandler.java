// Stand-in for Curios' IDynamicStackHandler: the item handler of a slot type's stacks.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraftforge.items.IItemHandlerModifiable;

public interface IDynamicStackHandler extends IItemHandlerModifiable {
}
