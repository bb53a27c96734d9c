// Stand-in for Minecraft's AbstractContainerMenu: an open container and the stack on the cursor.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	private ItemStack carried = ItemStack.EMPTY;

	public ItemStack getCarried() { return carried; }

	public void setCarried(ItemStack carried) { this.carried = carried; }

	public abstract boolean stillValid(Player player);
}
