// Stand-in for Forge's NetworkEvent and its Context.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

/** Holds the per-packet Context. */
public final class NetworkEvent {
    private NetworkEvent() {}

    /** What a handler learns about the packet it handles. */
    public static final class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** The sending player on the server side, null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs the work on the main thread; the stand-in game has only that one. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** Nothing waits on this: the stand-in handles each packet as it arrives. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
