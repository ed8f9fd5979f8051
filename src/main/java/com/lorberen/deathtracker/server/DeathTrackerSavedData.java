/*
 * Stores all players' deaths in one SavedData record and turns one player's share into wire
 * entries. get() resolves the record and trims it, recordDeath() adds a death and marks the record
 * dirty, and snapshotForPlayer() converts that player's newest deaths into DeathEntry values.
 * save() and load() map the history to and from a "deaths" NBT list.
 */
package com.lorberen.deathtracker.server;

import com.lorberen.deathtracker.config.DeathTrackerServerConfig;
import com.lorberen.deathtracker.network.DeathEntry;
import com.lorberen.deathtracker.util.DeathHistory;
import com.lorberen.deathtracker.util.DeathLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Server-side persistence of tracked deaths. Stored once, on the overworld, but remembered as a
 * cross-dimension, PER-PLAYER pool: every player gets their own independently-capped list of
 * their most recent deaths (see {@link com.lorberen.deathtracker.util.DeathHistory#recordDeath})
 * rather than the whole server sharing one single pool of that size. Oldest deaths (per player)
 * are dropped once that player has more than {@code maxTrackedDeaths} recorded.
 */
public final class DeathTrackerSavedData extends SavedData {
    /**
     * Key of the record in the overworld's data storage; existing saves are found only under this
     * name.
     */
    private static final String DATA_NAME = "sdf_death_tracker_deaths";

    private final DeathHistory<ResourceKey<Level>> history = new DeathHistory<>();

    public static DeathTrackerSavedData get(ServerLevel anyLevel) {
        SavedData.Factory<DeathTrackerSavedData> factory = new SavedData.Factory<>(
            DeathTrackerSavedData::new,
            DeathTrackerSavedData::load,
            null
        );
        // Whatever level is passed, the lookup goes through the server's overworld, so deaths in
        // every dimension share this one record.
        DeathTrackerSavedData data = anyLevel.getServer()
            .overworld()
            .getDataStorage()
            .computeIfAbsent(factory, DATA_NAME);
        // Runs on every get(), not only after load, so the stored history is given the current cap
        // each time the data is fetched.
        data.history.trimAllTo(DeathTrackerServerConfig.MAX_TRACKED_DEATHS.get());
        return data;
    }

    public void recordDeath(DeathLocation<ResourceKey<Level>> location) {
        history.recordDeath(location, DeathTrackerServerConfig.MAX_TRACKED_DEATHS.get());
        // Without setDirty() the new death would stay in memory and not be written out when the
        // world saves.
        setDirty();
    }

    /** This player's own most recent deaths (newest first), as the wire-format {@link DeathEntry} the client expects. */
    public List<DeathEntry> snapshotForPlayer(UUID playerId) {
        List<DeathLocation<ResourceKey<Level>>> newestFirst = history.mostRecentForPlayer(
            playerId,
            DeathTrackerServerConfig.MAX_TRACKED_DEATHS.get()
        );
        List<DeathEntry> entries = new ArrayList<>(newestFirst.size());
        for (DeathLocation<ResourceKey<Level>> loc : newestFirst) {
            // Player id and name are dropped here; the client receives only dimension, position
            // and time.
            entries.add(new DeathEntry(loc.dimension(), loc.x(), loc.y(), loc.z(), loc.timestamp()));
        }
        return List.copyOf(entries);
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        // Entries are written in the order history.all() returns them, and load() hands them back
        // to loadAll in that same order.
        for (DeathLocation<ResourceKey<Level>> loc : history.all()) {
            CompoundTag entryTag = new CompoundTag();
            entryTag.putString("dimension", loc.dimension().location().toString());
            entryTag.putDouble("x", loc.x());
            entryTag.putDouble("y", loc.y());
            entryTag.putDouble("z", loc.z());
            entryTag.putUUID("playerId", loc.playerId());
            entryTag.putString("player", loc.playerName());
            entryTag.putLong("time", loc.timestamp());
            list.add(entryTag);
        }
        tag.put("deaths", list);
        return tag;
    }

    private static DeathTrackerSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        DeathTrackerSavedData data = new DeathTrackerSavedData();
        List<DeathLocation<ResourceKey<Level>>> oldestFirst = new ArrayList<>();
        // getList returns an empty list when the key is absent or holds another tag type, so a tag
        // without "deaths" loads as an empty history.
        ListTag list = tag.getList("deaths", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entryTag = list.getCompound(i);
            ResourceKey<Level> dimension = ResourceKey.create(
                Registries.DIMENSION,
                ResourceLocation.parse(entryTag.getString("dimension"))
            );
            oldestFirst.add(new DeathLocation<>(
                entryTag.getDouble("x"),
                entryTag.getDouble("y"),
                entryTag.getDouble("z"),
                dimension,
                entryTag.getUUID("playerId"),
                entryTag.getString("player"),
                entryTag.getLong("time")
            ));
        }
        // load() itself applies no cap; trimming happens in get() right after computeIfAbsent
        // returns the loaded record.
        data.history.loadAll(oldestFirst);
        return data;
    }
}
