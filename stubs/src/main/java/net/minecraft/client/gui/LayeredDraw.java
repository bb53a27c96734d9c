// Stand-in for Minecraft's LayeredDraw: the HUD layers in drawing order.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.ResourceLocation;

public class LayeredDraw {
	private final List<ResourceLocation> ids = new ArrayList<>();
	private final List<Layer> layers = new ArrayList<>();

	public void add(ResourceLocation id, Layer layer) {
		ids.add(id);
		layers.add(layer);
	}

	public void addAbove(ResourceLocation other, ResourceLocation id, Layer layer) {
		int index = ids.indexOf(other);
		if (index < 0) throw new IllegalArgumentException("No layer " + other);
		ids.add(index + 1, id);
		layers.add(index + 1, layer);
	}

	public List<ResourceLocation> ids() { return ids; }

	/**
	 * Vanilla LayeredDraw also raises each layer by 200 in z, while this stub only calls the
	 * layers in order.
	 */
	public void render(GuiGraphics graphics, DeltaTracker delta) { layers.forEach(layer -> layer.render(graphics, delta)); }

	public interface Layer {
		void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker);
	}
}
