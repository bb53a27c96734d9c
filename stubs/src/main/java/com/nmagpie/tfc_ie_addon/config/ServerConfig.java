// Stand-in for the TFC-IE addon's ServerConfig: the external heater's crucible temperature.
package com.nmagpie.tfc_ie_addon.config;

import java.util.function.Supplier;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ServerConfig {
	public final Supplier<Integer> crucibleExternalHeaterTemperature;

	ServerConfig(ModConfigSpec.Builder builder) {
		crucibleExternalHeaterTemperature = builder
			.comment("Temperature an external heater heats a crucible to.")
			.defineInRange("crucibleExternalHeaterTemperature", 2000, 0, 5000);
	}
}
