// Stand-in for mutil's KeyframeAnimation: over a duration, moves an element's values (appliers) to their targets.
package se.mickelus.mutil.gui.animation;

import java.util.function.Consumer;

import se.mickelus.mutil.gui.GuiElement;

public class KeyframeAnimation {
    private final int duration;
    private final GuiElement element;
    private Applier[] appliers = new Applier[0];
    private Consumer<Boolean> onStop;
    private long startTime;
    private int delay;
    private boolean active;

    public KeyframeAnimation(int duration, GuiElement element) {
        this.duration = duration;
        this.element = element;
    }

    public KeyframeAnimation applyTo(Applier... appliers) {
        this.appliers = appliers;
        for (Applier applier : appliers) applier.setElement(element);
        return this;
    }

    /** The animation holds its start values for the delay, in milliseconds, before it moves them. */
    public KeyframeAnimation withDelay(int delay) {
        this.delay = delay;
        return this;
    }

    /** The handler hears true when the animation ran to its end, false when it was stopped. */
    public KeyframeAnimation onStop(Consumer<Boolean> handler) {
        onStop = handler;
        return this;
    }

    public void start() {
        startTime = System.currentTimeMillis() + delay;
        for (Applier applier : appliers) applier.start(duration);
        active = true;
        element.addAnimation(this);
    }

    public void stop() {
        end(false);
    }

    private void end(boolean complete) {
        if (!active) return;
        active = false;
        element.removeAnimation(this);
        if (onStop != null) onStop.accept(complete);
    }

    public boolean isActive() {
        return active;
    }

    /** Brings the element's values to this moment of the animation; at its end they stand at their targets. */
    public void preDraw() {
        if (!active) return;
        float progress = duration <= 0 ? 1 : Math.max(0, Math.min(1, (System.currentTimeMillis() - startTime) / (float) duration));
        for (Applier applier : appliers) applier.preDraw(progress);
        if (progress >= 1) end(true);
    }
}
