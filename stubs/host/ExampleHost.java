// Stand-in host: does NeoForge's part for a client that runs its own integrated server, so every job of Death Tracker can be run from typed commands.
package host;

import com.lorberen.deathtracker.DeathTrackerMod;
import com.lorberen.deathtracker.client.ClientModEvents;
import com.lorberen.deathtracker.network.DeathListPayload;
import com.lorberen.deathtracker.server.DeathTrackerServerEvents;
import com.lorberen.hudcompass.api.CompassMarkerApi;
import com.lorberen.hudcompass.api.MarkerHandle;
import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class ExampleHost {
    /** The mod's @EventBusSubscriber classes, which NeoForge finds by scanning the jar. */
    private static final List<Class<?>> SUBSCRIBERS = List.of(DeathTrackerServerEvents.class, ClientModEvents.class);
    /** This client's side of the connection: its main thread is the host's own. */
    private static final IPayloadContext CLIENT = task -> CompletableFuture.runAsync(task, Runnable::run);

    public final IEventBus modBus = BusBuilder.builder().build();
    public final IEventBus gameBus = BusBuilder.builder().build();
    public final ModContainer container = new ModContainer();
    /** The world save on disk, kept across restarts. */
    public final Map<ResourceKey<Level>, Map<String, CompoundTag>> worldSave = new HashMap<>();
    public MinecraftServer server = new MinecraftServer(worldSave);
    /** The players who joined, by name; the first one plays on this client. */
    public final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private String clientPlayer;
    private final PrintStream out;

    public ExampleHost(boolean withHudCompass, PrintStream out) {
        this.out = out;
        ModList.get().loaded.clear();
        ModList.get().loaded.add(DeathTrackerMod.MODID);
        if (withHudCompass) ModList.get().loaded.add("sdf_compass_hud");
        new DeathTrackerMod(modBus, container);
        for (Class<?> subscriber : SUBSCRIBERS) {
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            if (Arrays.asList(annotation.value()).contains(Dist.CLIENT)) {
                (annotation.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(subscriber);
            }
        }
        // Every config is loaded here at once, whatever its type; NeoForge loads a server-type
        // config only when a world's server starts.
        for (ModConfig config : container.configs) modBus.post(new ModConfigEvent.Loading(config));
        modBus.post(new RegisterPayloadHandlersEvent());
    }

    public static void main(String[] args) throws IOException {
        ExampleHost host = new ExampleHost(!Arrays.asList(args).contains("--without-hud-compass"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            host.execute(line);
            host.show();
        }
    }

    /** Runs one typed command. */
    public void execute(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("join") && words.length == 2) {
            // A name that has already joined is replaced by a new player with no logout event
            // before it, which NeoForge would post when the first connection ended.
            login(words[1]);
        } else if (words[0].equals("die") && (words.length == 5 || words.length == 6)) {
            die(words);
        } else if (line.trim().equals("mobdie")) {
            gameBus.post(new LivingDeathEvent(new LivingEntity(server.overworld())));
        } else if (words[0].equals("set") && words.length == 3) {
            set(words[1], words[2]);
        } else if (line.trim().equals("restart")) {
            server.saveAllChunks();
            // Unlike a real restart, this posts no server stopping or starting events, gives
            // players no logout, and does not load the configs again.
            server = new MinecraftServer(worldSave);
            out.println("The server saved, stopped and started again.");
            for (String name : List.copyOf(players.keySet())) login(name);
        } else {
            out.println("Unknown command: " + line.trim() + " (join NAME, die NAME X Y Z [DIMENSION], mobdie, set KEY VALUE, restart, quit)");
        }
    }

    /** A player logs in; the UUID comes from the name, as on a server in offline mode. */
    private void login(String name) {
        if (clientPlayer == null) clientPlayer = name;
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server.overworld(), new GameProfile(id, name), name.equals(clientPlayer) ? CLIENT : null);
        players.put(name, player);
        gameBus.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void die(String[] words) {
        ServerPlayer player = players.get(words[1]);
        if (player == null) {
            out.println(words[1] + " has not joined.");
            return;
        }
        ResourceKey<Level> dimension = words.length == 6
            ? ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(words[5]))
            : Level.OVERWORLD;
        try {
            player.teleportTo(server.getLevel(dimension), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
        } catch (NumberFormatException e) {
            out.println("Not a position: " + words[2] + " " + words[3] + " " + words[4]);
            return;
        }
        // The death is only this event, posted right after the move; nothing damages, kills or
        // respawns the player as the game would.
        gameBus.post(new LivingDeathEvent(player));
    }

    /** Sets a value of the mod's client or server config, then reloads that config. */
    private void set(String key, String text) {
        for (ModConfig config : container.configs) {
            ModConfigSpec.ConfigValue<?> value = config.getSpec().values.get(key);
            if (value == null) continue;
            try {
                if (value instanceof ModConfigSpec.IntValue number) {
                    number.set(Integer.parseInt(text));
                } else if (text.equals("true") || text.equals("false")) {
                    ((ModConfigSpec.BooleanValue) value).set(Boolean.parseBoolean(text));
                } else {
                    throw new IllegalArgumentException(text + " is neither true nor false");
                }
            } catch (IllegalArgumentException e) {
                out.println("Refused " + key + " = " + text + ": " + e.getMessage());
                return;
            }
            modBus.post(new ModConfigEvent.Reloading(config));
            return;
        }
        out.println("No config value is called " + key + ".");
    }

    /** Prints what the players were sent since the last call, and the markers this client shows. */
    public void show() {
        for (ServerPlayer player : players.values()) {
            String name = player.getGameProfile().getName();
            for (Component message : player.chat) out.println("[chat to " + name + "] " + message.getString());
            for (CustomPacketPayload payload : player.payloads) {
                out.println("[death list to " + name + "] " + ((DeathListPayload) payload).deaths().size() + " deaths");
            }
            player.chat.clear();
            player.payloads.clear();
        }
        List<MarkerHandle> markers = CompassMarkerApi.markers();
        if (markers.isEmpty()) out.println("Compass markers: none");
        for (MarkerHandle marker : markers) {
            out.printf("Compass marker %s at (%.1f, %.1f, %.1f) in %s%n",
                marker.label(), marker.pos().x(), marker.pos().y(), marker.pos().z(), marker.dimension().location());
        }
    }
}
