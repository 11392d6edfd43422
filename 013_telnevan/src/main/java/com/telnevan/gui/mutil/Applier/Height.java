/*
 * Animates a GUI element's height. The base Applier produces currentValue between start and
 * target, and this subclass writes it into the element as an int on every preDraw.
 */
package com.telnevan.gui.mutil.Applier;

import se.mickelus.mutil.gui.animation.Applier;

public class Height extends Applier {

    public Height(float targetValue) {
        super(targetValue);
    }

    public Height(float startValue, float targetValue) {
        super(startValue, targetValue);
    }

    public Height(float startValue, float targetValue, boolean relative) {
        super(startValue, targetValue, relative, relative);
    }

    public Height(float startValue, float targetValue, boolean relativeStart, boolean relativeTarget) {
        super(startValue, targetValue, relativeStart, relativeTarget);
    }

    @Override
    public void start(int duration) {
        super.start(duration);

        // With a relative start the height is left as it is; otherwise it jumps to startValue at
        // once, so the first frame begins there.
        if (!relativeStart) {
            element.setHeight((int) startValue);
        }
    }

    protected float getRelativeValue() {
        return element.getHeight();
    }

    public void preDraw(float transition) {
        super.preDraw(transition);

        element.setHeight((int) currentValue);
    }
}
