// Stand-in for Tetra's AbilityOverlays: the HUD overlay of the held item's abilities (charge, combo points, revenge,
// focus), drawn around the crosshair and updated each client tick.
package se.mickelus.tetra.effect.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import se.mickelus.mutil.gui.GuiRoot;

public class AbilityOverlays extends GuiRoot implements IGuiOverlay {
    private final ComboPointGui comboPoints;
    private final ChargeBarGui chargeBar;
    private final RevengeGui revengeIndicator;
    private final FocusGui focusIndicator;

    public AbilityOverlays(Minecraft mc) {
        super(mc);
        chargeBar = new ChargeBarGui();
        addChild(chargeBar);
        comboPoints = new ComboPointGui();
        addChild(comboPoints);
        revengeIndicator = new RevengeGui();
        addChild(revengeIndicator);
        focusIndicator = new FocusGui();
        addChild(focusIndicator);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (TickEvent.Phase.START == event.phase && mc.f_91074_ != null) {
            chargeBar.update(mc.f_91074_);
            comboPoints.update(mc.f_91074_);
            revengeIndicator.update(mc.f_91074_, mc.f_91077_);
            focusIndicator.update(mc.f_91074_);
        }
    }

    /** Drawn from the middle of the screen. */
    @Override
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
        draw(graphics, screenWidth / 2, screenHeight / 2, screenWidth, screenHeight, -1, -1);
    }
}
