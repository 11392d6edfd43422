// Stand-in for Tetra's VerticalTabButtonGui: a tab of the workbench's slot detail, with an indicator whose look tells
// whether the tab is active or has content, a label shown on focus and its key.
package se.mickelus.tetra.gui;

import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiRect;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.animation.AnimationChain;
import se.mickelus.mutil.gui.animation.Applier;
import se.mickelus.mutil.gui.animation.KeyframeAnimation;

public class VerticalTabButtonGui extends GuiClickable {
    protected GuiRect indicator;
    protected GuiString label;
    protected GuiKeybinding keybinding;
    protected KeyframeAnimation labelShow;
    protected KeyframeAnimation labelHide;
    protected AnimationChain indicatorFlash;
    protected boolean hasContent = false;
    protected boolean isActive;

    public VerticalTabButtonGui(int x, int y, String label, String keybinding, Runnable onClickHandler, boolean initiallyActive) {
        super(x, y, 3, 16, onClickHandler);
        isActive = initiallyActive;
        indicator = new GuiRect(0, 0, 3, 16, 0xffffff);
        addChild(indicator);
        this.label = new GuiString(5, 4, label);
        this.label.setOpacity(0);
        addChild(this.label);
        labelShow = new KeyframeAnimation(100, this.label).applyTo(new Applier.Opacity(1));
        labelHide = new KeyframeAnimation(100, this.label).applyTo(new Applier.Opacity(0));
        if (keybinding != null) {
            this.keybinding = new GuiKeybinding(-2, 4, keybinding, GuiAttachment.topRight);
            addChild(this.keybinding);
        }
        indicatorFlash = new AnimationChain(new KeyframeAnimation(60, indicator).applyTo(new Applier.Opacity(1)),
                new KeyframeAnimation(120, indicator).applyTo(new Applier.Opacity(0.5f)));
        updateStyling();
    }

    public void setActive(boolean active) {
        isActive = active;
        updateStyling();
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
        updateStyling();
    }

    protected void updateStyling() {
        indicator.setOpacity(isActive ? 1 : hasContent ? 0.5f : 0.25f);
        indicator.setColor(hasFocus() ? 0xffffcc : 0xffffff);
    }

    @Override
    protected void onFocus() {
        updateStyling();
        labelHide.stop();
        labelShow.start();
    }

    @Override
    protected void onBlur() {
        updateStyling();
        labelShow.stop();
        labelHide.start();
    }
}
