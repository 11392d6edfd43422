// Stand-in for Curios' CurioStacksHandler: a slot type's stacks, each rendered by default.
package top.theillusivec4.curios.common.inventory;

import net.minecraft.core.NonNullList;
import net.minecraftforge.items.ItemStackHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CurioStacksHandler implements ICurioStacksHandler {
    private final IDynamicStackHandler stacks;
    private final NonNullList<Boolean> renders;
    private final boolean visible;

    public CurioStacksHandler(int size, boolean visible) {
        this.stacks = new Stacks(size);
        this.renders = NonNullList.m_122780_(size, true);
        this.visible = visible;
    }

    @Override
    public IDynamicStackHandler getStacks() {
        return stacks;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public NonNullList<Boolean> getRenders() {
        return renders;
    }

    @Override
    public boolean canToggleRendering() {
        // This stub always answers true, whereas Curios takes this setting from the slot type.
        return true;
    }

    private static class Stacks extends ItemStackHandler implements IDynamicStackHandler {
        Stacks(int size) {
            super(size);
        }
    }
}
