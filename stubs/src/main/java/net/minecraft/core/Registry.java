// Stand-in for Minecraft's Registry: values by id, and back.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
	ResourceLocation getKey(T value);

	void register(ResourceLocation id, T value);
}
