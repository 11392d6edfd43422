// Stand-in for FTB Library's ScreenWrapper: the game screen that shows an FTB screen and hands it keys, typed characters,
// clicks, the wheel and frames (the cursor's place, then drawing).
package dev.ftb.mods.ftblibrary.ui;

import dev.ftb.mods.ftblibrary.ui.input.Key;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ScreenWrapper extends Screen {
    private final BaseScreen gui;

    public ScreenWrapper(BaseScreen gui) {
        super(Component.m_237113_(""));
        this.gui = gui;
    }

    public BaseScreen getGui() {
        return gui;
    }

    /** The screen takes the game screen's size and makes its widgets. */
    @Override
    protected void m_7856_() {
        gui.width = f_96543_;
        gui.height = f_96544_;
        gui.initGui();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return gui.keyPressed(new Key(keyCode, scanCode, modifiers));
    }

    @Override
    public boolean m_5534_(char character, int modifiers) {
        return gui.charTyped(character);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        gui.updateGui((int) mouseX, (int) mouseY, 0F);
        gui.updateMouseOver((int) mouseX, (int) mouseY);
        return gui.mousePressed(MouseButton.get(button));
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        gui.updateGui((int) mouseX, (int) mouseY, 0F);
        gui.updateMouseOver((int) mouseX, (int) mouseY);
        return gui.mouseScrolled(delta);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        gui.updateGui(mouseX, mouseY, partialTick);
        gui.updateMouseOver(mouseX, mouseY);
        gui.draw(graphics, Theme.DEFAULT, 0, 0, gui.width, gui.height);
    }
}
