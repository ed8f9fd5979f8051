/*
 * Sets up the mod by registering the server and client config specs, then adds a mod-bus listener
 * so that, when NeoForge asks for network payloads, the death-list payload is registered with its
 * codec and its client handler.
 */
package com.lorberen.deathtracker;

import com.mojang.logging.LogUtils;
import com.lorberen.deathtracker.config.DeathTrackerClientConfig;
import com.lorberen.deathtracker.config.DeathTrackerServerConfig;
import com.lorberen.deathtracker.network.ClientDeathListHandler;
import com.lorberen.deathtracker.network.DeathListPayload;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;

@Mod(DeathTrackerMod.MODID)
public class DeathTrackerMod {
    public static final String MODID = "sdf_death_tracker";
    private static final Logger LOGGER = LogUtils.getLogger();

    public DeathTrackerMod(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.SERVER, DeathTrackerServerConfig.SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, DeathTrackerClientConfig.SPEC);

        modEventBus.addListener(this::registerPayloads);

        LOGGER.info("Death Tracker initialized");
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The string given to the registrar is the network version shared by every payload
        // registered through it.
        PayloadRegistrar registrar = event.registrar("1");
        // playToClient makes this payload flow only from server to client, decoded with
        // STREAM_CODEC and handled by ClientDeathListHandler on the receiving side.
        registrar.playToClient(DeathListPayload.TYPE, DeathListPayload.STREAM_CODEC, ClientDeathListHandler::handle);
    }
}
