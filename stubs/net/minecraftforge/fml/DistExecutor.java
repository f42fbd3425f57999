// Stand-in for Forge's DistExecutor. The stand-in game is a client with its own server.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

/** Runs code only on the physical client, which this stand-in always is. */
public final class DistExecutor {
    private DistExecutor() {}

    /** Runs the supplied task when dist is the client. */
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == Dist.CLIENT) {
            toRun.get().run();
        }
    }
}
