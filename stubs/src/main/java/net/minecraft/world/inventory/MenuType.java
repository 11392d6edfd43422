// Stand-in for Minecraft's MenuType: the kind of a container menu.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
    /** GENERIC_9x3 */
    public static final MenuType<ChestMenu> f_39959_ = new MenuType<>();
}
