// Stand-in for NeoForge's ChunkWatchEvent: a chunk was sent to a player.
package net.neoforged.neoforge.event.level;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.Event;

/**
 * Holds only the player; NeoForge's event also has getPos and getLevel.
 */
public abstract class ChunkWatchEvent extends Event {
	private final ServerPlayer player;

	protected ChunkWatchEvent(ServerPlayer player) { this.player = player; }

	public ServerPlayer getPlayer() { return player; }

	public static class Sent extends ChunkWatchEvent {
		private final LevelChunk chunk;

		public Sent(ServerPlayer player, LevelChunk chunk) {
			super(player);
			this.chunk = chunk;
		}

		public LevelChunk getChunk() { return chunk; }
	}
}
