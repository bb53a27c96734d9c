/*
 * Checks that the mod comes up whole. The mixin must be applied to FluidAlloy, the payload ids
 * registered for each direction, the throttle HUD layer placed and all three config specs loaded.
 * It then checks that the config files are written with corrections and reload after changes, and
 * that the config screen shows translated labels. Every test first calls Game.server(), so the
 * seeded configs have already been loaded when the checks run.
 */
package com.telvetec;

import static org.junit.jupiter.api.Assertions.*;

import com.telvetec.mixin.FluidAlloyAccessor;

import java.nio.file.Files;
import java.util.List;

import net.dries007.tfc.util.*;
import net.dries007.tfc.util.data.FluidHeat;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

/** Jobs 1 and 2: the mod loads, and its configs load, correct and reload from TOML. */
class LoadTest {
	/**
	 * Builds ids in the mod's namespace, tfc_better_crucible.
	 */
	private static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath("tfc_better_crucible", path);
	}

	@Test
	void modLoads() throws Exception {
		Game.server();
		// FluidAlloy implements the accessor only once the mixin has been applied to it.
		assertTrue(new FluidAlloy() instanceof FluidAlloyAccessor);
		assertTrue(PayloadRegistrar.TO_SERVER.containsKey(id("set_throttle")) && PayloadRegistrar.TO_SERVER.containsKey(id("purge_traces")));
		assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(id("sync_throttle")));
		List<ResourceLocation> layers = Minecraft.getInstance().gui.ids();
		// The throttle layer must sit directly after the crosshair layer.
		assertEquals(layers.indexOf(VanillaGuiLayers.CROSSHAIR) + 1, layers.indexOf(id("throttle")));
		assertTrue(BetterCrucibleConfig.CLIENT_SPEC.isLoaded() && BetterCrucibleConfig.COMMON_SPEC.isLoaded() && BetterCrucibleConfig.SERVER_SPEC.isLoaded());
	}

	@Test
	void configsAreWrittenCorrectedAndReloaded() throws Exception {
		Game.server();
		String client = Files.readString(Game.DIR.resolve("config/tfc_better_crucible-client.toml"));
		// The seeded value of 0 was replaced by the default 12 and the file rewritten with the
		// option's comment.
		assertTrue(client.contains("dragPixelsPerStep = 12") && client.contains("# Mouse movement"), client);
		assertEquals(12, BetterCrucibleConfig.dragPixelsPerStep());
		// The server config is per world, under saves/world/serverconfig.
		assertTrue(Files.readString(Game.DIR.resolve("saves/world/serverconfig/tfc_better_crucible-server.toml")).contains("partialMelting = true"));
		ResourceLocation copper = ResourceLocation.fromNamespaceAndPath("tfc", "metal/copper");
		Game.writeConfig(ModConfig.Type.COMMON, "meltTemperatures = [\"tfc:metal/copper=900\", \"tfc:metal/tin=-5\"]\n");
		Metal.load();
		assertEquals(900f, FluidHeat.get(Metal.ALL.get("copper").fluid()).meltTemperature());
		// The invalid tin entry of -5 is dropped, so tin keeps TFC's 230 and the stored list holds
		// only the copper entry.
		assertEquals(230f, FluidHeat.get(Metal.ALL.get("tin").fluid()).meltTemperature());
		assertEquals(List.of("tfc:metal/copper=900"), BetterCrucibleConfig.MELT_TEMPERATURES.get());
		// Written without calling reload, so the new value only shows once the config notices the
		// changed file.
		Files.writeString(Game.DIR.resolve("config/tfc_better_crucible-common.toml"), "meltTemperatures = [\"tfc:metal/copper=950\"]\n");
		// Polls up to 100 times at 50 ms, about 5 seconds, before the final check.
		for (int i = 0; i < 100 && !Float.valueOf(950).equals(MeltingTemperatures.get(copper)); i++) Thread.sleep(50);
		assertEquals(950f, MeltingTemperatures.get(copper));
	}

	@Test
	void configScreenShowsTranslatedEntries() throws Exception {
		Minecraft mc = Game.mc();
		// Uses the mod's registered config screen factory; orElseThrow fails the test if none is
		// registered.
		mc.setScreen(ModLoader.MODS.get(TelveTec.MOD_ID).getCustomExtension(IConfigScreenFactory.class).orElseThrow()
			.createScreen(ModLoader.MODS.get(TelveTec.MOD_ID), null));
		String drawn = String.join("\n", mc.render().drawn);
		mc.setScreen(null);
		// Each label must be translated and followed by the option's current value.
		assertTrue(drawn.contains("Drag pixels per step: 12") && drawn.contains("Heater throttle: true") && drawn.contains("Partial melting: true"), drawn);
	}
}
