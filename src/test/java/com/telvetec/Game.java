package com.telvetec;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.*;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicInteger;

import blusunrize.immersiveengineering.common.blocks.metal.FurnaceHeaterBlockEntity;
import net.dries007.tfc.common.blockentities.CrucibleBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.event.config.ModConfigEvent;

/** The start's example world, opened once for all tests in target/test-run. */
public final class Game {
	public static final Path DIR = Path.of("target/test-run");
	public static final String SERVER_CONFIG = "saves/world/serverconfig/tfc_better_crucible-server.toml";
	private static final AtomicInteger RELOADS = new AtomicInteger();
	private static MinecraftServer server;

	public static synchronized MinecraftServer server() throws Exception {
		if (server == null) {
			if (Files.exists(DIR)) {
				try (var files = Files.walk(DIR)) {
					for (Path file : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(file);
				}
			}
			Files.createDirectories(DIR.resolve("config"));
			Files.writeString(DIR.resolve("config/tfc_better_crucible-client.toml"), "dragPixelsPerStep = 0\n");
			Files.writeString(DIR.resolve("config/tfc_better_crucible-common.toml"), "meltTemperatures = [\"tfc:metal/copper=900\", \"tfc:metal/tin=-5\"]\n");
			server = Main.openWorld(DIR);
			ModLoader.MOD_BUS.addListener((ModConfigEvent.Reloading event) -> RELOADS.incrementAndGet());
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
		for (int i = 0; i < count; i++) mc().tick();
	}

	/** Writes a config file and waits until the loader has reloaded it. */
	public static void writeConfig(String file, String toml) throws Exception {
		int before = RELOADS.get();
		Files.writeString(DIR.resolve(file), toml);
		for (int i = 0; i < 200 && RELOADS.get() == before; i++) Thread.sleep(50);
		assertTrue(RELOADS.get() > before, "config reloaded");
	}

	private Game() {
	}
}
