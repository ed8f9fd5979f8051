package com.lorberen.deathtracker.server;

import com.lorberen.deathtracker.DeathTrackerMod;
import com.lorberen.deathtracker.network.DeathListPayload;
import com.lorberen.deathtracker.util.DeathLocation;
import com.lorberen.deathtracker.util.DimensionNames;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Server-side NeoForge game-event bus subscriber - covers dedicated server AND
 * integrated/LAN server.
 */
@EventBusSubscriber(modid = DeathTrackerMod.MODID, bus = EventBusSubscriber.Bus.GAME)
public final class DeathTrackerServerEvents {
    private DeathTrackerServerEvents() {}

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // LivingDeathEvent fires for every living entity. Only server-side players are recorded.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // The timestamp is wall-clock milliseconds. It is what the marker label is later formatted
        // from.
        DeathLocation<ResourceKey<Level>> location = new DeathLocation<>(
            player.getX(), player.getY(), player.getZ(),
            player.level().dimension(),
            player.getUUID(),
            player.getGameProfile().getName(),
            System.currentTimeMillis()
        );

        // Any of the player's levels works here, because get() always uses the overworld store.
        DeathTrackerSavedData data = DeathTrackerSavedData.get(player.serverLevel());
        // The death is recorded before the snapshot is taken, so the list sent below already
        // includes it.
        data.recordDeath(location);

        // Direct feedback in chat, in addition to the HUD Compass marker.
        sendDeathLocationMessage(player, location);

        // Re-sync this player's own list (not other players').
        PacketDistributor.sendToPlayer(player, new DeathListPayload(data.snapshotForPlayer(player.getUUID())));
    }

    /**
     * Immediate, always-on chat feedback at the moment of death - not gated behind this mod's
     * config - so the coordinates are readable even without HUD Compass installed.
     */
    private static void sendDeathLocationMessage(ServerPlayer player, DeathLocation<ResourceKey<Level>> location) {
        String dimensionName = DimensionNames.friendly(
            location.dimension().location().getNamespace(),
            location.dimension().location().getPath()
        );
        // Mth.floor rounds toward negative infinity, so x = -0.5 shows as -1. This matches the
        // block coordinate, whereas an int cast would give 0.
        Component coords = Component.literal(String.format(
            "(%d, %d, %d)",
            Mth.floor(location.x()), Mth.floor(location.y()), Mth.floor(location.z())
        )).withStyle(ChatFormatting.YELLOW);

        Component message = Component.literal("You died at ")
            .append(coords)
            .append(Component.literal(" in "))
            .append(Component.literal(dimensionName).withStyle(ChatFormatting.YELLOW))
            .append(Component.literal("."))
            .withStyle(ChatFormatting.GRAY);

        player.sendSystemMessage(message);
    }

    /** So a joining player doesn't have to die again to see (or lose) their existing death markers. */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Login sync. A player with no deaths gets an empty list, which replaces any list the
        // client still holds.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        DeathTrackerSavedData data = DeathTrackerSavedData.get(player.serverLevel());
        PacketDistributor.sendToPlayer(player, new DeathListPayload(data.snapshotForPlayer(player.getUUID())));
    }
}
