// Stand-in for Minecraft's BlockPosArgument: three integer coordinates.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

public class BlockPosArgument implements ArgumentType<BlockPos> {
	public static BlockPosArgument blockPos() { return new BlockPosArgument(); }

	public static BlockPos getLoadedBlockPos(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		BlockPos pos = context.getArgument(name, BlockPos.class);
		// No world-height check follows, unlike Minecraft.
		if (!context.getSource().getLevel().isLoaded(pos)) throw new CommandSyntaxException(() -> "That position is not loaded");
		return pos;
	}

	/**
	 * Only plain integers are read; Minecraft also accepts relative ~ and local ^ coordinates.
	 */
	@Override
	public BlockPos parse(StringReader reader) throws CommandSyntaxException {
		int[] xyz = new int[3];
		for (int i = 0; i < 3; i++) {
			if (i > 0) {
				if (!reader.canRead() || reader.peek() != ' ') throw new CommandSyntaxException(() -> "Incomplete (expected 3 coordinates)");
				reader.skipWhitespace();
			}
			xyz[i] = reader.readInt();
		}
		return new BlockPos(xyz[0], xyz[1], xyz[2]);
	}
}
