// Stand-in for NeoForge 21.1 (see README): called members only.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Server and client run the same build here, so the protocol version always matches and is not kept. */
public class PayloadRegistrar {
    /** Every payload registered to be played to clients, by its type. */
    public static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_CLIENT = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(
        CustomPacketPayload.Type<T> type,
        StreamCodec<? super FriendlyByteBuf, T> codec,
        BiConsumer<T, IPayloadContext> handler
    ) {
        TO_CLIENT.put(type, new Registration<>(codec, handler));
        return this;
    }

    public record Registration<T extends CustomPacketPayload>(
        StreamCodec<? super FriendlyByteBuf, T> codec,
        BiConsumer<T, IPayloadContext> handler
    ) {}
}
