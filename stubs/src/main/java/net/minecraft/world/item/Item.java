// Stand-in for Minecraft's Item; a mold item holds up to fluidCapacity mB.
package net.minecraft.world.item;

public class Item {
	public final int fluidCapacity;

	public Item(int fluidCapacity) { this.fluidCapacity = fluidCapacity; }
}
