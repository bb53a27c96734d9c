// Stand-in for Brigadier's CommandDispatcher: the command tree, parsed and run word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.*;

public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		roots.add(command);
		return new LiteralCommandNode<>(command);
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		CommandContext<S> context = new CommandContext<>(source);
		ArgumentBuilder<S, ?> node = null;
		List<ArgumentBuilder<S, ?>> children = roots;
		while (reader.canRead()) {
			ArgumentBuilder<S, ?> next = null;
			CommandSyntaxException error = null;
			for (ArgumentBuilder<S, ?> child : children) {
				if (!child.getRequirement().test(source)) continue;
				int start = reader.getCursor();
				try {
					child.parse(reader, context);
					if (reader.canRead() && reader.peek() != ' ') throw new CommandSyntaxException(() -> "Expected whitespace to end one argument");
					// This stub commits to the first child that parses and never backtracks,
					// unlike Brigadier, which tries every matching child and keeps the best parse.
					next = child;
					break;
				} catch (CommandSyntaxException e) {
					error = e;
					reader.setCursor(start);
				}
			}
			if (next == null) throw error != null ? error : unknown();
			node = next;
			children = next.getArguments();
			reader.skipWhitespace();
		}
		if (node == null || node.getCommand() == null) throw unknown();
		return node.getCommand().run(context);
	}

	private static CommandSyntaxException unknown() { return new CommandSyntaxException(() -> "Unknown or incomplete command"); }
}
