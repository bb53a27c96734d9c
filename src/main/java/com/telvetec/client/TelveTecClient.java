package com.telvetec.client;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/** Client side: the config screen entry and the throttle overlay layer. */
@Mod(value = "tfc_better_crucible", dist = Dist.CLIENT)
public class TelveTecClient {
	public TelveTecClient(final IEventBus modBus, final ModContainer container) {
		// NeoForge's built-in ConfigurationScreen serves as the mod's config screen.
		container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
		// GUI layers are registered through a mod-bus event, so the listener goes on the mod bus
		// and not the game bus.
		modBus.addListener(TelveTecClient::registerGuiLayers);
	}

	/** Draws the throttle/temperature scale overlay above the crosshair (see {@link ThrottleOverlay}). */
	private static void registerGuiLayers(final RegisterGuiLayersEvent event) {
		// Placing the layer above the crosshair lets the scale and hint draw over it.
		event.registerAbove(
			VanillaGuiLayers.CROSSHAIR,
			ResourceLocation.fromNamespaceAndPath("tfc_better_crucible", "throttle"),
			ThrottleOverlay::render);
	}
}
