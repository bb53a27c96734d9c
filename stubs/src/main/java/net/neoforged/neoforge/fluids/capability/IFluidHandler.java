// Stand-in for NeoForge's IFluidHandler: a fluid tank that can be read and drained.
package net.neoforged.neoforge.fluids.capability;

import net.neoforged.neoforge.fluids.FluidStack;

public interface IFluidHandler {
	FluidStack getFluidInTank(int tank);

	FluidStack drain(int maxDrain, FluidAction action);

	FluidStack drain(FluidStack resource, FluidAction action);

	enum FluidAction {
		EXECUTE, SIMULATE;

		public boolean execute() { return this == EXECUTE; }

		public boolean simulate() { return this == SIMULATE; }
	}
}
