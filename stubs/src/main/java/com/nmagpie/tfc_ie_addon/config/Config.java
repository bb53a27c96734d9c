// Stand-in for the TFC-IE addon's Config: its server config spec, registered by the addon's mod class.
package com.nmagpie.tfc_ie_addon.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {
	public static final ServerConfig SERVER;
	public static final ModConfigSpec SERVER_SPEC;

	static {
		ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
		SERVER = new ServerConfig(builder);
		SERVER_SPEC = builder.build();
	}

	private Config() {
	}
}
