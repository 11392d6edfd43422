// Stand-in for JEI's internal IPlatformScreenHelper: where a container screen lies.
package mezz.jei.common.platform;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public interface IPlatformScreenHelper {
    int getGuiLeft(AbstractContainerScreen<?> screen);

    int getGuiTop(AbstractContainerScreen<?> screen);
}
