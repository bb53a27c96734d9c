// Stand-in for Minecraft's GuiGraphics: records what is drawn, one line per call.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
	public final List<String> drawn = new ArrayList<>();
	private final int width;
	private final int height;

	public GuiGraphics(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int guiWidth() { return width; }

	public int guiHeight() { return height; }

	public void fill(int x1, int y1, int x2, int y2, int color) {
		drawn.add(String.format("fill %d %d %d %d %08X", x1, y1, x2, y2, color));
	}

	public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
		drawn.add(String.format("gradient %d %d %d %d %08X %08X", x1, y1, x2, y2, colorFrom, colorTo));
	}

	public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
		// Only records the call; the color's alpha bits are left out of the record.
		drawn.add(String.format("text %d %d %06X %s", x, y, color & 0xFFFFFF, text));
		return x + font.width(text);
	}

	public void drawCenteredString(Font font, Component text, int x, int y, int color) {
		drawString(font, text.getString(), x - font.width(text) / 2, y, color, true);
	}
}
