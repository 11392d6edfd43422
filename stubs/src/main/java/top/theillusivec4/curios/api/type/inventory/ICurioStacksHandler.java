// Stand-in for Curios' ICurioStacksHandler: the stacks of one slot type, whether it is shown, and its render toggles.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.core.NonNullList;

public interface ICurioStacksHandler {
    IDynamicStackHandler getStacks();

    boolean isVisible();

    NonNullList<Boolean> getRenders();

    boolean canToggleRendering();
}
