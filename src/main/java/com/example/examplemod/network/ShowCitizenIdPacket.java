package com.example.examplemod.network;

import com.example.examplemod.capability.ModCapabilities;
import com.example.examplemod.card.PlayerCardData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> Server: the sender asks to share their citizen ID card. The server builds a
 * {@link PlayerCardData} from the sender's citizen ID and sends a
 * {@link DisplayCitizenIdCardPacket} to every other player in the same level within
 * {@link #SHARE_RANGE} blocks.
 */
public record ShowCitizenIdPacket() {

    /** Distance within which other players receive the card. */
    private static final double SHARE_RANGE = 3.0;

    /**
     * The packet carries no payload, because the server works out everything from the sender.
     */
    public static void encode(ShowCitizenIdPacket packet, FriendlyByteBuf buf) {
        // no data
    }

    public static ShowCitizenIdPacket decode(FriendlyByteBuf buf) {
        return new ShowCitizenIdPacket();
    }

    public static void handle(ShowCitizenIdPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The work is moved onto the server thread, since capability and level access is not safe
        // from the network thread.
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            // There is no sender when the packet did not come from a client.
            if (sender == null) {
                return;
            }

            // The ID actually displayed comes from the server-authoritative capability.
            sender.getCapability(ModCapabilities.CITIZEN_ID).ifPresent(idCap -> {
                // A sender who has no assigned ID shares nothing.
                if (!idCap.hasCitizenId()) {
                    return;
                }
                PlayerCardData card = PlayerCardData.from(sender, idCap.getCitizenId());
                // One packet instance is built once and reused for every recipient.
                DisplayCitizenIdCardPacket displayPacket = DisplayCitizenIdCardPacket.from(card);

                ServerLevel level = sender.m_284548_();
                // Only players in the sender's own level are checked. The sender is excluded, as
                // they already see the card locally.
                for (ServerPlayer target : level.m_8795_(
                        target -> target != sender && sender.m_20270_(target) <= SHARE_RANGE)) {
                    NetworkHandler.sendToPlayer(displayPacket, target);
                }
            });
        });
        // The packet is marked handled right away, even though the queued work runs later.
        context.setPacketHandled(true);
    }
}
