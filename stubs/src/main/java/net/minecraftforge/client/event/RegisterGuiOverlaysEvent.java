// Stand-in for Forge's RegisterGuiOverlaysEvent: a mod adds HUD overlays, drawn each frame by the stand-in client.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import standin.Client;
import standin.Loader;

public class RegisterGuiOverlaysEvent extends Event {
    /** An overlay drawn above all others, under the id in the registering mod's namespace. */
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        ResourceLocation name = new ResourceLocation(Loader.activeMod(), id);
        Client.OVERLAYS.put(name, overlay);
        Loader.record(Loader.activeMod(), "overlay", name.toString());
    }
}
