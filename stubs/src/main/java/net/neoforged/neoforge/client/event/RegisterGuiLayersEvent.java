// Stand-in for NeoForge's RegisterGuiLayersEvent: lets mods add HUD layers to the game's layer list.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
	public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
		Minecraft.getInstance().gui.addAbove(other, id, layer);
	}
}
