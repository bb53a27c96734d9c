// Stand-in for the TFC-IE addon's CrucibleHeater: an external heater's hold on a crucible; side is the crucible's
// face toward the heater. Each powered tick sets the crucible's target to the addon's configured temperature.
package com.nmagpie.tfc_ie_addon.util;

import com.nmagpie.tfc_ie_addon.config.Config;

import net.dries007.tfc.common.blockentities.CrucibleBlockEntity;
import net.minecraft.core.Direction;

public record CrucibleHeater(CrucibleBlockEntity crucible, Direction side) {
	/** Energy one tick of heating costs. */
	private static final int ENERGY_PER_TICK = 8;

	/** Heats the crucible for one tick; returns the energy used. */
	public int doHeatTick(int energyAvailable, boolean redstone) {
		if (energyAvailable < ENERGY_PER_TICK) return 0;
		setTargetTemperature(Config.SERVER.crucibleExternalHeaterTemperature.get());
		return ENERGY_PER_TICK;
	}

	private void setTargetTemperature(float temperature) { crucible.setTargetTemperature(temperature); }
}
