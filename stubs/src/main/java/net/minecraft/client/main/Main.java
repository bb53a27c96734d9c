// Stand-in for Minecraft's client start: loads the mod, opens a singleplayer world with a crucible at 0 64 0, a furnace
// heater feeding it at 0 63 0 and the operator player beside them, then runs the server commands read from standard
// input, one a line, printing their feedback and ticking the world between lines.
package net.minecraft.client.main;

import blusunrize.immersiveengineering.common.blocks.metal.FurnaceHeaterBlockEntity;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.dries007.tfc.common.blockentities.CrucibleBlockEntity;
import net.dries007.tfc.util.Metal;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;

public final class Main {
	public static final BlockPos CRUCIBLE = new BlockPos(0, 64, 0);
	public static final BlockPos HEATER = new BlockPos(0, 63, 0);

	public static void main(String[] args) throws Exception {
		MinecraftServer server = openWorld(Path.of("run"));
		System.out.println("World open: crucible at 0 64 0, furnace heater at 0 63 0. Type server commands, one a line.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.isBlank()) server.runCommand(line.trim());
			for (int i = 0; i < 20; i++) Minecraft.getInstance().tick();
		}
		Minecraft.getInstance().disconnect();
		System.exit(0);
	}

	/** Loads the mod as the client does, then opens the example world in {@code gameDir} and joins it. */
	public static MinecraftServer openWorld(Path gameDir) throws Exception {
		ModLoader.load(Dist.CLIENT, gameDir);
		ModLoader.loadConfigs(ModConfig.Type.SERVER, gameDir.resolve("saves/world/serverconfig"));
		Metal.load();
		MinecraftServer server = new MinecraftServer(message -> System.out.println(message.getString()));
		ServerLevel level = server.overworld;
		for (int x = -2; x <= 2; x++) {
			for (int z = -2; z <= 2; z++) level.loadChunk(new ChunkPos(x, z));
		}
		level.setBlockEntity(new FurnaceHeaterBlockEntity(HEATER));
		level.setBlockEntity(new CrucibleBlockEntity(CRUCIBLE));
		Minecraft mc = Minecraft.getInstance();
		mc.level = new ClientLevel();
		mc.player = new LocalPlayer(mc.level, 2.5, 64, 0.5);
		mc.singleplayerServer = server;
		level.addPlayer(new ServerPlayer(level, "Dev", 4, 2.5, 64, 0.5, mc.player));
		return server;
	}

	private Main() {
	}
}
