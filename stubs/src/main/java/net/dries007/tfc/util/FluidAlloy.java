// Stand-in for TerraFirmaCraft's FluidAlloy: the metals in a crucible in mB, their total, and the metal they make.
package net.dries007.tfc.util;

import it.unimi.dsi.fastutil.objects.*;

import java.util.*;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public class FluidAlloy {
	private Object2DoubleMap<Fluid> content;
	private int amount;
	private FluidStack result;

	private FluidAlloy(int amount, Object2DoubleMap<Fluid> content) {
		this.amount = amount;
		this.content = content;
	}

	public FluidAlloy() { this(0, new Object2DoubleOpenHashMap<>()); }

	public boolean isEmpty() { return amount == 0; }

	public int getAmount() { return amount; }

	public Object2DoubleMap<Fluid> getContent() { return Object2DoubleMaps.unmodifiable(content); }

	public FluidStack getResult(Level level) {
		if (result == null) {
			double total = content.values().doubleStream().sum();
			Map<Fluid, Double> shares = new HashMap<>();
			content.forEach((fluid, value) -> shares.put(fluid, value / total));
			result = content.isEmpty() ? FluidStack.EMPTY : new FluidStack(Metal.alloyOf(shares), amount);
		}
		return result;
	}

	public void add(FluidStack fluid) {
		content.mergeDouble(fluid.getFluid(), fluid.getAmount(), Double::sum);
		amount += fluid.getAmount();
		clearCaches();
	}

	/** Takes up to {@code maxDrain} of the alloy, every metal in proportion to its share. */
	public FluidStack drain(Level level, int maxDrain, boolean simulate) {
		int drained = Math.min(maxDrain, amount);
		if (drained <= 0) return FluidStack.EMPTY;
		FluidStack out = getResult(level).copyWithAmount(drained);
		if (!simulate) {
			double total = content.values().doubleStream().sum();
			for (Object2DoubleMap.Entry<Fluid> entry : content.object2DoubleEntrySet()) {
				entry.setValue(entry.getDoubleValue() - drained * entry.getDoubleValue() / total);
			}
			content.object2DoubleEntrySet().removeIf(entry -> entry.getDoubleValue() <= 1E-6);
			amount -= drained;
			clearCaches();
		}
		return out;
	}

	/** Takes over another alloy's content, as a client does from the server's update. */
	public void copyFrom(FluidAlloy other) {
		content = new Object2DoubleOpenHashMap<>(other.content);
		amount = other.amount;
		clearCaches();
	}

	private void clearCaches() { result = null; }
}
