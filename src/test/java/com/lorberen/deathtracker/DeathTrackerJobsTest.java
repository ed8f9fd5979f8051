/*
 * Types commands into ExampleHost and checks what came out: the chat and death-list payloads each
 * player was sent, the world save, and the markers CompassMarkerApi lists. A player keeps every
 * payload sent to it, so the helpers read the last one as the current list. The marker list is
 * static, so a second host built inside a test starts with the first host's markers.
 */
package com.lorberen.deathtracker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorberen.deathtracker.config.DeathTrackerClientConfig;
import com.lorberen.deathtracker.config.DeathTrackerServerConfig;
import com.lorberen.deathtracker.network.DeathEntry;
import com.lorberen.deathtracker.network.DeathListPayload;
import com.lorberen.deathtracker.util.DeathLabelFormatter;
import com.lorberen.hudcompass.api.CompassMarkerApi;
import com.lorberen.hudcompass.api.MarkerHandle;

import host.ExampleHost;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each job of the mod, driven through the example host as NeoForge would drive it. */
class DeathTrackerJobsTest {
    private ExampleHost host;

    @BeforeEach
    void startWithDefaultConfigs() {
        DeathTrackerServerConfig.MAX_TRACKED_DEATHS.set(50);
        DeathTrackerClientConfig.SHOW_DEATH_MARKERS.set(true);
        DeathTrackerClientConfig.MAX_DISPLAYED_DEATHS.set(5);
        host = new ExampleHost(true, System.out);
    }

    private ServerPlayer player(String name) {
        return host.players.get(name);
    }

    /**
     * Throws if the player was sent nothing or if the last payload is not a death list; lists come
     * newest death first.
     */
    private List<DeathEntry> lastList(String name) {
        List<?> payloads = player(name).payloads;
        return ((DeathListPayload) payloads.get(payloads.size() - 1)).deaths();
    }

    /** The x of each death in the last list the player was sent. */
    private List<Double> lastListXs(String name) {
        return lastList(name).stream().map(DeathEntry::x).toList();
    }

    @Test
    void deathIsRecordedAndReportedToThePlayer() {
        host.execute("join Alex");
        host.execute("die Alex 5 70 5");
        host.execute("die Alex -0.5 64.9 3.2 the_nether");
        host.execute("mobdie");

        // Coordinates are floored: -0.5 gives -1 where rounding would give 0, 64.9 gives 64 and
        // 3.2 gives 3. Index 1 is the second death's message, since login sends no chat.
        assertEquals("You died at (-1, 64, 3) in The Nether.", player("Alex").chat.get(1).getString());
        assertEquals(List.of(-0.5, 5.0), lastListXs("Alex"));
        // Login and two deaths: the mob's death sent nothing.
        assertEquals(2, player("Alex").chat.size());
        assertEquals(3, player("Alex").payloads.size());
    }

    @Test
    void loginSendsOnlyThePlayersOwnList() {
        host.execute("join Alex");
        host.execute("join Steve");
        host.execute("die Alex 1 64 1");
        host.execute("die Steve 2 64 2");
        host.execute("die Steve 3 64 3");
        host.execute("join Steve");
        assertEquals(List.of(3.0, 2.0), lastListXs("Steve"));
        // Only Alex, the first to join, plays on this client, so only his one death becomes a
        // marker.
        assertEquals(1, CompassMarkerApi.markers().size());

        // Alex, on this client, joins a world where nobody has died yet.
        host = new ExampleHost(true, System.out);
        host.execute("join Alex");
        assertEquals(List.of(), lastListXs("Alex"));
        assertEquals(List.of(), CompassMarkerApi.markers());
    }

    @Test
    void deathsSurviveARestartAndALoweredCapTrimsThem() {
        host.execute("join Alex");
        host.execute("join Steve");
        host.execute("die Alex 1 64 1");
        host.execute("die Steve 9 64 9 the_nether");
        host.execute("die Alex 2 64 2 the_nether");
        host.execute("die Alex 3 64 3");
        // Saves, starts a new server over the same world save and logs both players in again, so
        // these lists come from saved data.
        host.execute("restart");
        assertEquals(List.of(3.0, 2.0, 1.0), lastListXs("Alex"));
        assertEquals(List.of(9.0), lastListXs("Steve"));
        assertEquals("minecraft:the_nether", lastList("Steve").get(0).dimension().location().toString());
        // All four deaths, the nether ones included, sit under one name in the overworld's saved
        // data.
        assertEquals(4, host.worldSave.get(Level.OVERWORLD).get("sdf_death_tracker_deaths").getList("deaths", Tag.TAG_COMPOUND).size());

        // Trimming to a cap of 1 lasts: raising the cap again brings no death back, which leaves
        // only Alex's newest death at x 3.
        host.execute("set maxTrackedDeaths 1");
        host.execute("join Alex");
        host.execute("set maxTrackedDeaths 50");
        host.execute("join Alex");
        assertEquals(List.of(3.0), lastListXs("Alex"));
    }

    @Test
    void deathListComesBackEqualAfterEncodeAndDecode() {
        ResourceKey<Level> nether = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("the_nether"));
        for (List<DeathEntry> deaths : List.of(
            List.of(new DeathEntry(nether, -0.5, 64, 3.25, 1_700_000_000_000L), new DeathEntry(Level.OVERWORLD, 1e7, -64, 0, 0)),
            List.<DeathEntry>of()
        )) {
            // Netty keeps separate read and write indexes, so decode starts at the first byte that
            // encode wrote.
            FriendlyByteBuf wire = new FriendlyByteBuf(Unpooled.buffer());
            DeathListPayload.STREAM_CODEC.encode(wire, new DeathListPayload(deaths));
            assertEquals(deaths, DeathListPayload.STREAM_CODEC.decode(wire).deaths());
        }
    }

    @Test
    void receivedDeathsBecomeCompassMarkersAsTheClientConfigSays() {
        host.execute("set maxDisplayedDeaths 2");
        host.execute("join Alex");
        host.execute("die Alex 1 64 1");
        host.execute("die Alex 2 64 2");
        host.execute("die Alex 3 64 3 the_nether");
        // The cap of 2 keeps the newest two of three deaths, and the nether death keeps its own
        // dimension.
        List<MarkerHandle> markers = CompassMarkerApi.markers();
        assertEquals(List.of(3.0, 2.0), markers.stream().map(marker -> marker.pos().x()).toList());
        DeathEntry newest = lastList("Alex").get(0);
        assertEquals(DeathLabelFormatter.markerLabel(newest.timestamp()), markers.get(0).label());
        assertEquals(newest.dimension(), markers.get(0).dimension());

        host.execute("set showDeathMarkers false");
        assertEquals(List.of(), CompassMarkerApi.markers());
        // Both markers come back with no new payload, so the client keeps the last list it got.
        host.execute("set showDeathMarkers true");
        assertEquals(2, CompassMarkerApi.markers().size());
        host.execute("set maxDisplayedDeaths 0");
        assertEquals(List.of(), CompassMarkerApi.markers());

        // Without HUD Compass the markers are left alone and the chat still comes.
        host.execute("set maxDisplayedDeaths 5");
        // The cap of 5 let the old host show all three deaths. Without HUD Compass the new host
        // leaves them alone and adds none for Alex's fourth death, while its chat line is still
        // his only one.
        host = new ExampleHost(false, System.out);
        host.execute("join Alex");
        host.execute("die Alex 4 64 4");
        assertEquals(3, CompassMarkerApi.markers().size());
        assertEquals(1, player("Alex").chat.size());
    }
}
