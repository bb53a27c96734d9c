// Stand-in for Minecraft's DefaultedRegistry: a registry kept in two maps.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> implements Registry<T> {
	private final Map<ResourceLocation, T> byId = new HashMap<>();
	private final Map<T, ResourceLocation> byValue = new HashMap<>();

	/**
	 * Unknown values give null, not Minecraft's default key.
	 */
	@Override
	public ResourceLocation getKey(T value) { return byValue.get(value); }

	@Override
	public void register(ResourceLocation id, T value) {
		if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
		byValue.put(value, id);
	}
}
