// Stand-in for the TFC-IE addon's mod class: registers the addon's server config.
package com.nmagpie.tfc_ie_addon;

import com.nmagpie.tfc_ie_addon.config.Config;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod("tfc_ie_addon")
public class TFCIEAddon {
	public TFCIEAddon(IEventBus modBus, ModContainer container) {
		container.registerConfig(ModConfig.Type.SERVER, Config.SERVER_SPEC);
	}
}
