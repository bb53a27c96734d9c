// Stand-in for Minecraft's integrated server: one level, its commands and its tick.
package net.minecraft.server;

import java.util.function.Consumer;

import net.minecraft.commands.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
	public final ServerLevel overworld = new ServerLevel();
	public final Commands commands = new Commands();
	private final CommandSourceStack console;

	public MinecraftServer(Consumer<Component> consoleOutput) {
		console = new CommandSourceStack(overworld, 4, "Server", consoleOutput);
	}

	public void tick() { overworld.tick(); }

	/** Runs a command typed at the server console. */
	public void runCommand(String command) { commands.performPrefixedCommand(console, command); }
}
