package com.lorberen.deathtracker.util;

import java.util.UUID;

/**
 * One death as the server remembers it: where, in which dimension, who, and when (wall-clock
 * milliseconds). Only the server keeps the player's id and name; see
 * {@link com.lorberen.deathtracker.network.DeathEntry} for what goes over the wire.
 *
 * <p>Generic in the dimension-key type {@code D}, like {@link DeathHistory}.
 */
public record DeathLocation<D>(
    double x,
    double y,
    double z,
    D dimension,
    UUID playerId,
    String playerName,
    long timestamp
) {}
