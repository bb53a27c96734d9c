// Stand-in for Minecraft's ByteBufCodecs: the variable-length int codec.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buffer, value) -> {
		int rest = value;
		while ((rest & ~0x7F) != 0) {
			buffer.writeByte(rest & 0x7F | 0x80);
			rest >>>= 7;
		}
		buffer.writeByte(rest);
	}, buffer -> {
		int value = 0;
		int shift = 0;
		byte read;
		// This reads without Minecraft's five-byte limit.
		do {
			read = buffer.readByte();
			value |= (read & 0x7F) << shift;
			shift += 7;
		} while ((read & 0x80) != 0);
		return value;
	});
}
