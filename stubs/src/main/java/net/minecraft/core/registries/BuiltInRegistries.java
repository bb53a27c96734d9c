// Stand-in for Minecraft's BuiltInRegistries: the fluid and item registries.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {
	public static final DefaultedRegistry<Fluid> FLUID = new DefaultedRegistry<>();
	public static final DefaultedRegistry<Item> ITEM = new DefaultedRegistry<>();

	private BuiltInRegistries() {
	}
}
