// Stand-in for mutil's Applier: one value of an element that an animation moves from a start to a target.
package se.mickelus.mutil.gui.animation;

import se.mickelus.mutil.gui.GuiElement;

public abstract class Applier {
    protected GuiElement element;
    protected float startValue;
    protected float targetValue;
    protected float currentValue;
    protected boolean relativeStart;
    protected boolean relativeTarget;
    private final float givenStart;

    public Applier(float targetValue) {
        this(0, targetValue, true, false);
    }

    public Applier(float startValue, float targetValue) {
        this(startValue, targetValue, false, false);
    }

    public Applier(float startValue, float targetValue, boolean relativeStart, boolean relativeTarget) {
        this.startValue = startValue;
        this.targetValue = targetValue;
        this.relativeStart = relativeStart;
        this.relativeTarget = relativeTarget;
        this.givenStart = startValue;
    }

    public void setElement(GuiElement element) {
        this.element = element;
    }

    /** The value that relative starts and targets are measured from: the element's current one. */
    protected abstract float getRelativeValue();

    public void start(int duration) {
        if (relativeStart) startValue = getRelativeValue() + givenStart;
        currentValue = startValue;
    }

    public void preDraw(float transition) {
        float target = relativeTarget ? startValue + targetValue : targetValue;
        currentValue = startValue + (target - startValue) * transition;
    }

    public static class Opacity extends Applier {
        public Opacity(float targetValue) {
            super(targetValue);
        }

        public Opacity(float startValue, float targetValue) {
            super(startValue, targetValue);
        }

        @Override
        protected float getRelativeValue() {
            return element.getOpacity();
        }

        @Override
        public void preDraw(float transition) {
            super.preDraw(transition);
            element.setOpacity(currentValue);
        }
    }

    public static class TranslateY extends Applier {
        public TranslateY(float targetValue) {
            super(targetValue);
        }

        public TranslateY(float startValue, float targetValue) {
            super(startValue, targetValue);
        }

        @Override
        protected float getRelativeValue() {
            return element.getY();
        }

        @Override
        public void preDraw(float transition) {
            super.preDraw(transition);
            element.setY((int) currentValue);
        }
    }
}
