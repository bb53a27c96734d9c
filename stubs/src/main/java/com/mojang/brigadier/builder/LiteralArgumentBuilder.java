// Stand-in for Brigadier's LiteralArgumentBuilder: a node matching one fixed word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Brigadier's builders have no parse method; there the built command node matches the literal.
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	private final String literal;

	protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

	public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

	@Override
	protected LiteralArgumentBuilder<S> getThis() { return this; }

	@Override
	public void parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
		if (!reader.readUnquotedString().equals(literal)) throw new CommandSyntaxException(() -> "Unknown or incomplete command");
	}
}
