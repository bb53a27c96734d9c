// Stand-in for Minecraft's ServerPlayer: a player on the server, with its operator level, the chunks sent to it
// and what its connection received.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;

public class ServerPlayer extends Player {
	public final String name;
	public final int permissionLevel;
	/** The client of this player when it is the one playing here, else null. */
	public final LocalPlayer client;
	public final Set<ChunkPos> seenChunks = new HashSet<>();
	public final List<CustomPacketPayload> received = new ArrayList<>();
	public final List<String> messages = new ArrayList<>();

	public ServerPlayer(ServerLevel level, String name, int permissionLevel, double x, double y, double z, LocalPlayer client) {
		super(level, x, y, z);
		this.name = name;
		this.permissionLevel = permissionLevel;
		this.client = client;
		if (client != null) client.server = this;
	}

	public ServerLevel serverLevel() { return (ServerLevel) level(); }

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(serverLevel(), permissionLevel, name, message -> messages.add(message.getString()));
	}
}
