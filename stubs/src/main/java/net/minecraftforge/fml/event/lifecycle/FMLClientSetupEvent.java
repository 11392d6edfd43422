// Stand-in for Forge's FMLClientSetupEvent.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent(List<Runnable> work) {
        super(work);
    }
}
