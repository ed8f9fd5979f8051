// Stand-in for NeoForge 21.1 (see README): called members only.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    /**
     * Sends payload to that player's client as bytes, written and read again with the codec it was
     * registered with; the client's handler runs where that client is in the host.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        send(player, payload, PayloadRegistrar.TO_CLIENT.get(payload.type()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(ServerPlayer player, CustomPacketPayload payload, PayloadRegistrar.Registration<T> registration) {
        if (registration == null) throw new IllegalStateException("No payload registered as " + payload.type().id());
        FriendlyByteBuf wire = new FriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(wire, (T) payload);
        T received = registration.codec().decode(wire);
        player.payloads.add(received);
        if (player.client != null) registration.handler().accept(received, player.client);
    }
}
