// Stand-in for Minecraft's Fluid, with NeoForge's fluid type.
package net.minecraft.world.level.material;

import net.neoforged.neoforge.fluids.FluidType;

public class Fluid {
	private final FluidType type;

	public Fluid(FluidType type) { this.type = type; }

	public FluidType getFluidType() { return type; }
}
