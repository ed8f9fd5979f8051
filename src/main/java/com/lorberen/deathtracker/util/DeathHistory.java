package com.lorberen.deathtracker.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * The bounded record of deaths — a per-player rolling history. For every player, only the most recent
 * {@code maxPerPlayer} deaths are kept: adding a new death evicts that player's oldest one. The cap is
 * passed in by the caller.
 *
 * <p>Generic in the dimension-key type {@code D}.
 */
public final class DeathHistory<D> {

    private final Map<UUID, Deque<DeathLocation<D>>> deathsByPlayer = new HashMap<>();

    public DeathHistory() {}

    /**
     * Records {@code location}, evicting that player's oldest death if they already had
     * {@code maxPerPlayer} stored. Each player's deaths are kept independently — one player's deaths
     * never evict another's.
     */
    public void recordDeath(DeathLocation<D> location, int maxPerPlayer) {
        Objects.requireNonNull(location, "location must not be null");
        Deque<DeathLocation<D>> deaths = deathsByPlayer.computeIfAbsent(location.playerId(), id -> new ArrayDeque<>());
        deaths.addLast(location);
        // Trimming runs after the append, so a full deque first grows to cap plus one and then
        // drops its head, which is that player's oldest death.
        trim(deaths, maxPerPlayer);
    }

    /**
     * Trims every player's deque down to {@code maxPerPlayer} entries, dropping each deque's oldest
     * deaths when over the cap.
     */
    public void trimAllTo(int maxPerPlayer) {
        for (Deque<DeathLocation<D>> deaths : deathsByPlayer.values()) trim(deaths, maxPerPlayer);
    }

    private static <D> void trim(Deque<DeathLocation<D>> deaths, int maxPerPlayer) {
        // Deaths are appended at the tail, so the head is always the oldest and the one evicted.
        if (maxPerPlayer <= 0) throw new IllegalArgumentException("maxPerPlayer must be positive, was " + maxPerPlayer);
        while (deaths.size() > maxPerPlayer) deaths.removeFirst();
    }

    /** Every stored death (all players), an immutable snapshot grouped by player in record order. */
    public List<DeathLocation<D>> all() {
        List<DeathLocation<D>> all = new ArrayList<>();
        for (Deque<DeathLocation<D>> deaths : deathsByPlayer.values()) all.addAll(deaths);
        // Each player's deaths stay oldest first, but the order between players follows HashMap
        // iteration and is not stable.
        return List.copyOf(all);
    }

    /**
     * The last {@code limit} deaths of {@code playerId}, newest first. Returns an empty list if the
     * player has no recorded deaths.
     */
    public List<DeathLocation<D>> mostRecentForPlayer(UUID playerId, int limit) {
        Objects.requireNonNull(playerId, "playerId must not be null");
        Deque<DeathLocation<D>> deaths = deathsByPlayer.get(playerId);
        if (deaths == null || deaths.isEmpty() || limit <= 0) return List.of();
        // The deque is copied so that reversing never touches stored history.
        List<DeathLocation<D>> oldestFirst = new ArrayList<>(deaths);
        // For example, 5 stored deaths with a limit of 3 give from = 2, so entries 2 to 4 are
        // reversed into newest first. A limit above the count gives from = 0.
        int from = Math.max(0, oldestFirst.size() - limit);
        List<DeathLocation<D>> newestFirst = new ArrayList<>(oldestFirst.subList(from, oldestFirst.size()));
        Collections.reverse(newestFirst);
        return List.copyOf(newestFirst);
    }

    /** Total stored deaths across all players. */
    public int size() {
        int total = 0;
        for (Deque<DeathLocation<D>> deaths : deathsByPlayer.values()) total += deaths.size();
        return total;
    }

    /** One player's stored death count (0 if unknown). */
    public int sizeForPlayer(UUID playerId) {
        Objects.requireNonNull(playerId, "playerId must not be null");
        Deque<DeathLocation<D>> deaths = deathsByPlayer.get(playerId);
        return deaths == null ? 0 : deaths.size();
    }

    /** Replaces all stored deaths with {@code deaths}, grouping them by player. No cap applied. */
    public void loadAll(List<DeathLocation<D>> deaths) {
        Objects.requireNonNull(deaths, "deaths must not be null");
        // Input order becomes each player's oldest-first order. Loaded deques may exceed any cap
        // until the next recordDeath or trimAllTo.
        deathsByPlayer.clear();
        for (DeathLocation<D> location : deaths) {
            deathsByPlayer.computeIfAbsent(location.playerId(), id -> new ArrayDeque<>()).addLast(location);
        }
    }
}
