// Stand-in for Minecraft's ServerLevel: ticks its block entities, sends chunks to players and block updates to
// their clients.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;

public class ServerLevel extends Level {
	private final List<ServerPlayer> players = new ArrayList<>();

	public List<ServerPlayer> players() { return players; }

	public void loadChunk(ChunkPos pos) { loadedChunks.add(pos); }

	public void tick() {
		for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
			if (isLoaded(be.getBlockPos())) be.tick();
		}
	}

	/** A player joins: every loaded chunk is sent to them. */
	public void addPlayer(ServerPlayer player) {
		players.add(player);
		// Distance from the player is ignored; Minecraft sends only chunks within view distance.
		for (ChunkPos pos : List.copyOf(loadedChunks)) {
			player.seenChunks.add(pos);
			LevelChunk chunk = getChunk(pos);
			if (player.client != null) player.client.clientLevel().receiveChunk(chunk);
			NeoForge.EVENT_BUS.post(new ChunkWatchEvent.Sent(player, chunk));
		}
	}

	public void sendBlockUpdated(BlockEntity be) {
		ChunkPos chunk = new ChunkPos(be.getBlockPos());
		for (ServerPlayer player : players) {
			if (player.client != null && player.seenChunks.contains(chunk)) {
				BlockEntity copy = player.client.clientLevel().getBlockEntity(be.getBlockPos());
				// This copies at once, with no packet, unlike Minecraft.
				if (copy != null) be.syncTo(copy);
			}
		}
	}
}
