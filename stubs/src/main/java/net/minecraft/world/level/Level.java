// Stand-in for Minecraft's Level: block entities by position, readable in loaded chunks.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * Unlike Minecraft, where getting a chunk loads it, getChunk here only wraps this level's single
 * block-entity map and loads nothing.
 */
public abstract class Level {
	protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	protected final Set<ChunkPos> loadedChunks = new HashSet<>();

	public boolean isLoaded(BlockPos pos) { return loadedChunks.contains(new ChunkPos(pos)); }

	public BlockEntity getBlockEntity(BlockPos pos) { return isLoaded(pos) ? blockEntities.get(pos) : null; }

	public void setBlockEntity(BlockEntity blockEntity) {
		blockEntity.setLevel(this);
		blockEntities.put(blockEntity.getBlockPos(), blockEntity);
	}

	public Map<BlockPos, BlockEntity> blockEntitiesIn(ChunkPos chunk) {
		Map<BlockPos, BlockEntity> inChunk = new LinkedHashMap<>();
		blockEntities.forEach((pos, be) -> {
			if (new ChunkPos(pos).equals(chunk)) inChunk.put(pos, be);
		});
		return inChunk;
	}

	public LevelChunk getChunk(ChunkPos pos) { return new LevelChunk(this, pos); }
}
