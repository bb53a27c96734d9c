// Stand-in for Minecraft's LevelChunk: a view of the block entities of one chunk.
package net.minecraft.world.level.chunk;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.BlockEntity;

public record LevelChunk(Level level, ChunkPos pos) {
	public Map<BlockPos, BlockEntity> getBlockEntities() { return level.blockEntitiesIn(pos); }
}
