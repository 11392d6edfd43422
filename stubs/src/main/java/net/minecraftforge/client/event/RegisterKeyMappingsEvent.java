// Stand-in for Forge's RegisterKeyMappingsEvent: a mod registers its key mappings (noted for the start's report).
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;
import standin.Loader;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping key) {
        Loader.record(Loader.activeMod(), "key mapping", key.m_90860_());
    }
}
