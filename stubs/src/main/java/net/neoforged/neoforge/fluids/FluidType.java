// Stand-in for NeoForge's FluidType: a fluid's display name.
package net.neoforged.neoforge.fluids;

import net.minecraft.network.chat.Component;

public record FluidType(Component getDescription) {
}
