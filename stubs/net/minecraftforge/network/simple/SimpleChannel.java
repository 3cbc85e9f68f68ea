// Stand-in for Forge's SimpleChannel (stubs/): a message sent to the server is encoded, decoded and
// handed to its handler with the sending player as the context's sender.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.network.NetworkEvent;

public final class SimpleChannel {
    private record Registration<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder,
                                   Function<FriendlyByteBuf, M> decoder,
                                   BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Class<?>, Registration<?>> byType = new HashMap<>();
    private final Map<Integer, Registration<?>> byIndex = new HashMap<>();
    private final String version;
    private final Predicate<String> serverAccepts;

    /**
     * clientAccepts is ignored, unlike Forge, which checks both sides' predicates during the
     * connection handshake.
     */
    public SimpleChannel(String version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.version = version;
        this.serverAccepts = serverAccepts;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Registration<M> registration = new Registration<>(index, encoder, decoder, handler);
        byType.put(type, registration);
        byIndex.put(index, registration);
    }

    /** Sends from the local player to its player on the server. */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        // Checked on every send; Forge tests versions once, when the connection is made.
        if (!serverAccepts.test(version)) {
            throw new IllegalStateException("Server refuses protocol " + version);
        }
        Registration<M> registration = (Registration<M>) byType.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeVarInt(registration.index());
        registration.encoder().accept(message, buf);
        // Decoded and handled at once on the calling thread, with no network between, unlike
        // Forge's delivery.
        Registration<M> receiver = (Registration<M>) byIndex.get(buf.readVarInt());
        M received = receiver.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(
                MinecraftServer.current.player(Minecraft.m_91087_().f_91074_.m_20148_()));
        receiver.handler().accept(received, () -> context);
    }
}
