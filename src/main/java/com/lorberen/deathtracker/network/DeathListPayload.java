package com.lorberen.deathtracker.network;

import com.lorberen.deathtracker.DeathTrackerMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server -> client: the player's own list of remembered deaths (only deaths this player
 * personally died in, not capped down to however many this client displays), newest first,
 * sent on login and again every time one of this player's deaths is recorded. Each client
 * decides locally how many of these to actually show as HUD markers (via its own client config).
 */
public record DeathListPayload(List<DeathEntry> deaths) implements CustomPacketPayload {
    /**
     * This id is the channel name. Both sides must use the same id for the payload to be matched.
     */
    public static final Type<DeathListPayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath(DeathTrackerMod.MODID, "death_list")
    );

    public static final StreamCodec<FriendlyByteBuf, DeathListPayload> STREAM_CODEC = StreamCodec.of(
        (buf, payload) -> {
            // A VarInt count comes first, then each entry in list order. An empty list encodes as
            // a single 0.
            buf.writeVarInt(payload.deaths().size());
            for (DeathEntry entry : payload.deaths()) {
                DeathEntry.STREAM_CODEC.encode(buf, entry);
            }
        },
        buf -> {
            int size = buf.readVarInt();
            List<DeathEntry> deaths = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                deaths.add(DeathEntry.STREAM_CODEC.decode(buf));
            }
            // Immutable copy, so the client state receives a list that cannot change afterwards.
            return new DeathListPayload(List.copyOf(deaths));
        }
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
