// Stand-in for TerraFirmaCraft's FluidHeat: a metal fluid's melting point and heat capacity.
package net.dries007.tfc.util.data;

import net.dries007.tfc.util.Metal;
import net.minecraft.world.level.material.Fluid;

public record FluidHeat(Fluid fluid, float meltTemperature, float specificHeatCapacity) {
	public static FluidHeat get(Fluid fluid) { return Metal.HEAT.get(fluid); }
}
