// Stand-in for Forge's FMLCommonSetupEvent.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** Posted on the mod bus at common setup; queued work runs after the event. */
public class FMLCommonSetupEvent {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable task) {
        work.add(task);
    }

    /** Runs the queued work, as Forge does on the main thread. */
    public void runQueuedWork() {
        work.forEach(Runnable::run);
    }
}
