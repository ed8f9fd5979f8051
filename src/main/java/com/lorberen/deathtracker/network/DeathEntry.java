package com.lorberen.deathtracker.network;

import java.util.Objects;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * One death, as sent to clients over the wire (see {@link DeathListPayload}).
 *
 * The player's id and name live only in {@link com.lorberen.deathtracker.util.DeathLocation} on the
 * server, not here.
 */
public record DeathEntry(
    ResourceKey<Level> dimension,
    double x,
    double y,
    double z,
    long timestamp
) {
    public static final StreamCodec<FriendlyByteBuf, DeathEntry> STREAM_CODEC = StreamCodec.of(
        (buf, entry) -> {
            // The field order here must match the reader below exactly. Only the dimension's
            // location is written, and it is rebuilt as a DIMENSION key on decode.
            buf.writeResourceLocation(entry.dimension().location());
            buf.writeDouble(entry.x());
            buf.writeDouble(entry.y());
            buf.writeDouble(entry.z());
            buf.writeLong(entry.timestamp());
        },
        buf -> new DeathEntry(
            ResourceKey.create(Registries.DIMENSION, buf.readResourceLocation()),
            buf.readDouble(),
            buf.readDouble(),
            buf.readDouble(),
            buf.readLong()
        )
    );

    public DeathEntry {
        // The encoder dereferences dimension. Rejecting null here makes the error show where the
        // entry is built, not during send.
        Objects.requireNonNull(dimension, "dimension must not be null");
    }
}
