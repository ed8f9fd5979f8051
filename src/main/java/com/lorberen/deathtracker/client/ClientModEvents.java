/*
 * Forwards client config loads and reloads to ClientDeathState.refresh(), so changed marker
 * settings are re-applied to the stored death list without waiting for a new packet from the
 * server; registered only on the client dist.
 */
package com.lorberen.deathtracker.client;

import com.lorberen.deathtracker.DeathTrackerMod;
import com.lorberen.deathtracker.config.DeathTrackerClientConfig;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;

@EventBusSubscriber(modid = DeathTrackerMod.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    // The bus refuses listeners on the abstract ModConfigEvent, so loads and reloads each get one.
    @SubscribeEvent
    public static void onConfigLoading(ModConfigEvent.Loading event) {
        onConfigChanged(event);
    }

    @SubscribeEvent
    public static void onConfigReloading(ModConfigEvent.Reloading event) {
        onConfigChanged(event);
    }

    public static void onConfigChanged(ModConfigEvent event) {
        // Both config specs fire these events; comparing against the client SPEC by identity keeps
        // server config changes from triggering a refresh.
        if (event.getConfig().getSpec() == DeathTrackerClientConfig.SPEC) {
            ClientDeathState.refresh();
        }
    }

    private ClientModEvents() {}
}
