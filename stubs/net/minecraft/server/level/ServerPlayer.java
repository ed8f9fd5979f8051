// Stand-in for Minecraft 1.21.1 (see README): called members only.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** A player on the server; what it is sent stays in chat and payloads, for the host to show. */
public class ServerPlayer extends Player {
    public final List<Component> chat = new ArrayList<>();
    public final List<CustomPacketPayload> payloads = new ArrayList<>();
    /** This player's client where it runs in the host, or null where it runs elsewhere. */
    public final IPayloadContext client;

    public ServerPlayer(ServerLevel level, GameProfile gameProfile, IPayloadContext client) {
        super(level, gameProfile);
        this.client = client;
    }

    /** Moves the player to that position in that level. */
    public void teleportTo(ServerLevel level, double x, double y, double z) {
        this.level = level;
        setPos(x, y, z);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level;
    }

    public void sendSystemMessage(Component message) {
        chat.add(message);
    }
}
