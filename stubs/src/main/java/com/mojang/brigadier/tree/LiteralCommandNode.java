// Stand-in for Brigadier's LiteralCommandNode: a registered root command.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public record LiteralCommandNode<S>(LiteralArgumentBuilder<S> builder) {
}
