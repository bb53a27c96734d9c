// Stand-in for Minecraft's BlockPos: an integer block position.
package net.minecraft.core;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;

public record BlockPos(int x, int y, int z) {
	/**
	 * This writes three ints, not Minecraft's single packed long.
	 */
	public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of(
		(buf, pos) -> buf.writeInt(pos.x).writeInt(pos.y).writeInt(pos.z),
		buf -> new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()));

	public BlockPos immutable() { return this; }

	public BlockPos relative(Direction direction) { return new BlockPos(x + direction.x, y + direction.y, z + direction.z); }
}
