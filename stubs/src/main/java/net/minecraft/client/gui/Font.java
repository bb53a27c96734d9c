// Stand-in for Minecraft's Font: a fixed-width font of 6 pixels a character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
	public int width(String text) { return text.length() * 6; }

	public int width(FormattedText text) { return width(text.getString()); }

	public String plainSubstrByWidth(String text, int maxWidth) {
		return text.substring(0, Math.max(0, Math.min(text.length(), maxWidth / 6)));
	}
}
