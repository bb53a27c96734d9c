/*
 * Opens the shared test world on the first call to server(), which every other helper goes
 * through, so whichever test runs first does the setup. Setup wipes target/test-run and seeds the
 * client and common configs with values that loading must correct, then opens the world. The
 * method is synchronized so concurrent callers get the same server. The remaining helpers reach
 * the heater and crucible at their fixed positions, advance client ticks and rewrite a config type
 * in place.
 */
package com.telvetec;

import java.nio.file.*;
import java.util.Comparator;

import blusunrize.immersiveengineering.common.blocks.metal.FurnaceHeaterBlockEntity;
import net.dries007.tfc.common.blockentities.CrucibleBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;

/** The start's example world, opened once for all tests in target/test-run. */
public final class Game {
	public static final Path DIR = Path.of("target/test-run");
	private static MinecraftServer server;

	public static synchronized MinecraftServer server() throws Exception {
		// Lazily created once and reused by all tests.
		if (server == null) {
			if (Files.exists(DIR)) {
				try (var files = Files.walk(DIR)) {
					// Reverse order deletes files before their folders, since Files.delete fails
					// on a directory that is not empty.
					for (Path file : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(file);
				}
			}
			Files.createDirectories(DIR.resolve("config"));
			// These values are out of range or invalid on purpose: the drag setting of 0 is
			// expected back as 12, and the tin entry of -5 is expected to be dropped.
			Files.writeString(DIR.resolve("config/tfc_better_crucible-client.toml"), "dragPixelsPerStep = 0\n");
			Files.writeString(DIR.resolve("config/tfc_better_crucible-common.toml"), "meltTemperatures = [\"tfc:metal/copper=900\", \"tfc:metal/tin=-5\"]\n");
			server = Main.openWorld(DIR);
		}
		return server;
	}

	public static Minecraft mc() throws Exception {
		server();
		return Minecraft.getInstance();
	}

	public static FurnaceHeaterBlockEntity heater() throws Exception {
		return (FurnaceHeaterBlockEntity) server().overworld.getBlockEntity(Main.HEATER);
	}

	public static CrucibleBlockEntity crucible() throws Exception {
		return (CrucibleBlockEntity) server().overworld.getBlockEntity(Main.CRUCIBLE);
	}

	public static void ticks(int count) throws Exception {
		// Each pass calls mc(), so ticking also makes sure the world is open.
		for (int i = 0; i < count; i++) mc().tick();
	}

	/** Writes the mod's config file of this type and reloads it. */
	public static void writeConfig(ModConfig.Type type, String toml) throws Exception {
		for (ModConfig config : ModLoader.MODS.get(TelveTec.MOD_ID).getConfigs()) {
			if (config.getType() == type) {
				// Reloading right after writing applies the new values at once.
				Files.writeString(config.getFullPath(), toml);
				config.reload();
			}
		}
	}

	private Game() {
	}
}
