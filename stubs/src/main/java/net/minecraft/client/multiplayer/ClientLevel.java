// Stand-in for Minecraft's ClientLevel: copies of the block entities of the chunks the server sent.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

public class ClientLevel extends Level {
	public void receiveChunk(LevelChunk chunk) {
		loadedChunks.add(chunk.pos());
		chunk.getBlockEntities().forEach((pos, be) -> {
			try {
				BlockEntity copy = be.getClass().getConstructor(BlockPos.class).newInstance(pos);
				be.syncTo(copy);
				setBlockEntity(copy);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
	}
}
