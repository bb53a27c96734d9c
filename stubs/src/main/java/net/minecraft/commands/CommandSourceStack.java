// Stand-in for Minecraft's CommandSourceStack: who runs a command, with what permission, and where replies go.
package net.minecraft.commands;

import java.util.function.*;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;

public class CommandSourceStack {
	private final ServerLevel level;
	private final int permission;
	private final String name;
	private final Consumer<Component> output;

	public CommandSourceStack(ServerLevel level, int permission, String name, Consumer<Component> output) {
		this.level = level;
		this.permission = permission;
		this.name = name;
		this.output = output;
	}

	public boolean hasPermission(int level) { return permission >= level; }

	public ServerLevel getLevel() { return level; }

	/** Replies to the source; with allowLogging the other operators are told too. */
	public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
		Component text = message.get();
		output.accept(text);
		if (allowLogging) {
			for (ServerPlayer op : level.players()) {
				if (op.permissionLevel >= Commands.LEVEL_GAMEMASTERS && !op.name.equals(name)) {
					op.messages.add("[" + name + ": " + text.getString() + "]");
				}
			}
		}
	}

	public void sendFailure(Component message) { output.accept(message); }
}
