// Stand-in for Minecraft's ItemStack: a count of an item, and the metal a mold holds.
package net.minecraft.world.item;

import net.neoforged.neoforge.fluids.FluidStack;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private int count;
	/** The fluid held by a mold item. */
	public FluidStack fluid = FluidStack.EMPTY;

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean isEmpty() { return item == null || count <= 0; }

	public Item getItem() { return item; }

	public void shrink(int amount) { count -= amount; }
}
