// Stand-in for Forge's SimpleChannel: messages go through their codec and handler; it keeps who was sent what.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    // A message as it arrived; to is null for a message to the server.
    public record Sent(ServerPlayer to, Object message) { }

    private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { }

    public final List<Sent> sent = new ArrayList<>();
    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored, while Forge uses it to tell message types apart.
        codecs.put(type, new Codec<>(encoder, decoder, handler));
    }

    // Only the player connected through this client handles what is sent to it.
    public void send(PacketDistributor.PacketTarget target, Object message) {
        ClientPacketListener client = Minecraft.m_91087_().m_91403_();
        for (ServerPlayer to : target.players()) {
            // The handler runs at once on the calling thread, unlike Forge, which runs it later on
            // the receiving side.
            deliver(message, to, client != null && client.player == to ? new NetworkEvent.Context(null) : null);
        }
    }

    public void sendToServer(Object message) {
        deliver(message, null, new NetworkEvent.Context(Minecraft.m_91087_().m_91403_().player));
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object message, ServerPlayer to, NetworkEvent.Context context) {
        Codec<Object> codec = (Codec<Object>) codecs.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        codec.encoder().accept(message, buf);
        Object received = codec.decoder().apply(buf);
        sent.add(new Sent(to, received));
        if (context != null) codec.handler().accept(received, () -> context);
    }
}
