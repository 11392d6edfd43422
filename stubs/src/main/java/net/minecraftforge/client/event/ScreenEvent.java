// Stand-in for Forge's ScreenEvent: input on the open screen; a cancelled Pre event keeps the input from the screen.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public abstract static class MouseScrolled extends ScreenEvent {
        private final double scrollDelta;

        protected MouseScrolled(Screen screen, double scrollDelta) {
            super(screen);
            this.scrollDelta = scrollDelta;
        }

        /** Positive when the wheel turns up (away from the user). */
        public double getScrollDelta() {
            return scrollDelta;
        }

        @Cancelable
        public static class Pre extends MouseScrolled {
            public Pre(Screen screen, double scrollDelta) {
                super(screen, scrollDelta);
            }
        }
    }
}
