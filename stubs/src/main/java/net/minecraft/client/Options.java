// Stand-in for Minecraft's Options: the Use key and the hidden-HUD toggle.
package net.minecraft.client;

public class Options {
	public final KeyMapping keyUse = new KeyMapping();
	public boolean hideGui;
}
