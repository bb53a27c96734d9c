// Stand-in for Minecraft's Player (with what it takes from Entity and LivingEntity): position, hand, open menu.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player {
	private final Level level;
	public final double x, y, z;
	public AbstractContainerMenu containerMenu;
	public boolean spectator;
	public ItemStack mainHand = ItemStack.EMPTY;

	protected Player(Level level, double x, double y, double z) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Level level() { return level; }

	public boolean isSpectator() { return spectator; }

	public ItemStack getMainHandItem() { return mainHand; }

	/** Distance from the eyes to the centre of a block. */
	public double distanceTo(BlockPos pos) {
		return Math.sqrt(Math.pow(pos.x() + 0.5 - x, 2) + Math.pow(pos.y() + 0.5 - (y + 1.62), 2) + Math.pow(pos.z() + 0.5 - z, 2));
	}

	/** Within the 4.5-block interaction range plus {@code distance}, measured to the nearest point of the block. */
	public boolean canInteractWithBlock(BlockPos pos, double distance) {
		double dx = Math.max(Math.max(pos.x() - x, x - pos.x() - 1), 0);
		double dy = Math.max(Math.max(pos.y() - y - 1.62, y + 1.62 - pos.y() - 1), 0);
		double dz = Math.max(Math.max(pos.z() - z, z - pos.z() - 1), 0);
		return dx * dx + dy * dy + dz * dz < Math.pow(4.5 + distance, 2);
	}
}
