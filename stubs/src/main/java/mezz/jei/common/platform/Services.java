// Stand-in for JEI's internal Services: JEI's platform helpers on Forge (a screen's place is its gui left and top).
package mezz.jei.common.platform;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public class Services {
    public static final IPlatformHelper PLATFORM = () -> new IPlatformScreenHelper() {
        @Override
        public int getGuiLeft(AbstractContainerScreen<?> screen) {
            return screen.getGuiLeft();
        }

        @Override
        public int getGuiTop(AbstractContainerScreen<?> screen) {
            return screen.getGuiTop();
        }
    };
}
