// Stand-in for Forge's FMLLoadCompleteEvent: the last loading event on the mod buses, once every mod is set up.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;

public class FMLLoadCompleteEvent extends ParallelDispatchEvent {
    public FMLLoadCompleteEvent(List<Runnable> work) {
        super(work);
    }
}
