// Stand-in for Forge's NetworkEvent (stubs/): a message's context, whose queued work runs at once on
// the (single) server thread here.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public final class NetworkEvent {
    private NetworkEvent() {
    }

    public static final class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        public CompletableFuture<Void> enqueueWork(Runnable work) {
            return CompletableFuture.runAsync(work, Runnable::run);
        }

        /**
         * This stub ignores the flag; Forge records it on the context.
         */
        public void setPacketHandled(boolean handled) {
        }
    }
}
