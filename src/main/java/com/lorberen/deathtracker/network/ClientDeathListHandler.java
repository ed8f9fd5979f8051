package com.lorberen.deathtracker.network;

import com.lorberen.deathtracker.client.ClientDeathState;

import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Runs on the physical client. Kept out of the payload record itself so the record has no client-only imports. */
public final class ClientDeathListHandler {
    public static void handle(DeathListPayload payload, IPayloadContext context) {
        // Handlers run off the main thread. enqueueWork moves the state update and the HUD calls
        // onto the client main thread.
        context.enqueueWork(() -> ClientDeathState.updateDeaths(payload.deaths()));
    }

    private ClientDeathListHandler() {}
}
