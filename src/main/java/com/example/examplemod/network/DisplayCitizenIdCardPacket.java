/*
 * Carries a PlayerCardData from server to client. encode writes the fields and then the effects in
 * a fixed order, and decode reads them back in that same order into a card whose effects list can
 * be added to. handle queues CitizenIdCardManager.show as work for the client and marks the packet
 * handled at once.
 */
package com.example.examplemod.network;

import com.example.examplemod.card.PlayerCardData;
import com.example.examplemod.client.CitizenIdCardManager;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> Client: the ID card a nearby player shared; the client shows it.
 */
public record DisplayCitizenIdCardPacket(PlayerCardData card) {

    public static DisplayCitizenIdCardPacket from(PlayerCardData card) {
        return new DisplayCitizenIdCardPacket(card);
    }

    public static void encode(DisplayCitizenIdCardPacket packet, FriendlyByteBuf buf) {
        PlayerCardData card = packet.card();
        buf.m_130077_(card.playerId());
        buf.m_130070_(card.playerName());
        buf.m_130070_(card.citizenId());
        buf.writeFloat(card.health());
        buf.writeFloat(card.maxHealth());
        buf.m_130130_(card.armor());
        buf.m_130130_(card.food());
        // The count goes before the effects so decode knows how many triples to read.
        buf.m_130130_(card.effects().size());
        // Effects travel by the game's numeric effect id.
        for (MobEffectInstance effect : card.effects()) {
            // Each effect is three ints: the numeric id, then the two values that decode passes
            // back to the MobEffectInstance constructor in the same order.
            buf.m_130130_(MobEffect.m_19459_(effect.m_19544_()));
            buf.m_130130_(effect.m_19557_());
            buf.m_130130_(effect.m_19564_());
        }
    }

    public static DisplayCitizenIdCardPacket decode(FriendlyByteBuf buf) {
        // Arguments are evaluated left to right, in the order encode wrote them.
        PlayerCardData card = new PlayerCardData(buf.m_130259_(), buf.m_130277_(), buf.m_130277_(), buf.readFloat(),
                buf.readFloat(), buf.m_130242_(), buf.m_130242_(), new ArrayList<>());
        // Counts down from the count that was read. A count of zero reads no effects.
        for (int i = buf.m_130242_(); i > 0; i--) {
            // The card was made with a new ArrayList so that effects can be added here. Arguments
            // are read left to right as id, then the two ints.
            card.effects().add(new MobEffectInstance(MobEffect.m_19453_(buf.m_130242_()), buf.m_130242_(), buf.m_130242_()));
        }
        return new DisplayCitizenIdCardPacket(card);
    }

    public static void handle(DisplayCitizenIdCardPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // show runs later as queued work, not during this call.
        context.enqueueWork(() -> CitizenIdCardManager.show(packet.card()));
        context.setPacketHandled(true);
    }
}
