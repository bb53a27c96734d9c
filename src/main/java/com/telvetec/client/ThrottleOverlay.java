package com.telvetec.client;

import com.telvetec.throttle.ThrottleData;
import com.telvetec.throttle.ThrottleText;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The throttle HUD: while dragging, a vertical 0–15 scale to the right of the crosshair with a knob
 * showing the level and the resulting temperature below; while merely aiming at a heater, a short
 * hint with the current level under the crosshair.
 */
public final class ThrottleOverlay {
	/** Vertical pitch between two levels on the bar. */
	private static final int STEP = 5;
	/**
	 * 15 steps of 5 make 75 px, and levels 0 to 15 sit at top + level * 5.
	 */
	private static final int TRACK_HEIGHT = ThrottleData.MAX * STEP;
	/** Horizontal offset from the exact centre to the bar's centre line. The panel straddles it. */
	private static final int OFFSET_X = 22;

	private static final int PANEL = 0x90000000;
	private static final int TICK = 0xFF8A8A8A;
	private static final int HOT = 0xFFFF7A1A;
	private static final int COLD = 0xFF3C4F66;
	private static final int KNOB = 0xFF2B2B2B;
	private static final int KNOB_BORDER = 0xFFE0E0E0;
	private static final int TEXT = 0xFFFFFFFF;
	private static final int HINT = 0xFFD0D0D0;
	private static final int TEMP_ON = 0xFFFFB066;
	private static final int TEMP_OFF = 0xFF9AA4AE;

	public static void render(final GuiGraphics graphics, final DeltaTracker delta) {
		Minecraft mc = Minecraft.getInstance();
		// The overlay is hidden when the HUD is hidden or any screen is open. A screen also ends
		// the drag in ThrottleClient.
		if (mc.options.hideGui || mc.screen != null) {
			return;
		}
		int cx = graphics.guiWidth() / 2;
		int cy = graphics.guiHeight() / 2;

		if (ThrottleClient.isDragging()) {
			renderScale(graphics, mc.font, cx, cy, ThrottleClient.dragValue());
		} else {
			BlockEntity heater = ThrottleClient.targetedHeater();
			if (heater != null) {
				renderHint(graphics, mc.font, cx, cy, ThrottleData.get(heater));
			}
		}
	}

	/** While aiming at a heater: how to act, and what the level is, both centred under the crosshair. */
	private static void renderHint(
		final GuiGraphics graphics, final Font font, final int cx, final int cy, final int value
	) {
		graphics.drawCenteredString(
			font, Component.translatable("tfc_better_crucible.hint.drag"),
			cx, cy + 12, HINT);
		graphics.drawCenteredString(
			font,
			Component.translatable(
				"tfc_better_crucible.hint.current",
				value, ThrottleText.temperature(value)),
			cx, cy + 23, value >= ThrottleData.MAX ? TEMP_OFF : TEMP_ON);
	}

	/**
	 * The whole cursor-side panel: bar, knob, and the temperature for the current level.
	 */
	private static void renderScale(
		final GuiGraphics graphics, final Font font, final int cx, final int cy, final int value
	) {
		int trackX = cx + OFFSET_X;
		// For example, a GUI height of 240 gives cy 120, top 83 and bottom 158, because 75 / 2
		// truncates to 37.
		int top = cy - TRACK_HEIGHT / 2;
		int bottom = top + TRACK_HEIGHT;

		// Panel around the centre line, wide enough for the temperature line below the bar.
		Component temp = ThrottleText.temperature(value);
		// The panel is at least 28 wide. A 40-px temperature line widens it to a half-width of 24.
		int panelHalf = Math.max(14, font.width(temp) / 2 + 4);
		// Margin above the bar, and room below it for the temperature line.
		final int marginAbove = 9;
		final int marginBelow = 22;
		graphics.fill(trackX - panelHalf, top - marginAbove, trackX + panelHalf, bottom + marginBelow, PANEL);

		// The bar: a hot-top/cold-bottom spine with ticks on both sides, longer every fifth level.
		graphics.fillGradient(trackX - 1, top, trackX + 1, bottom + 1, HOT, COLD);
		for (int i = 0; i <= ThrottleData.MAX; i++) {
			int y = top + i * STEP;
			// Long ticks fall at levels 0, 5, 10 and 15.
			int len = i % 5 == 0 ? 6 : 3;
			graphics.fill(trackX - 2 - len, y, trackX - 2, y + 1, TICK);
			graphics.fill(trackX + 2, y, trackX + 2 + len, y + 1, TICK);
		}

		// The knob: a bordered tag holding the level, centred on the bar at the current level.
		String number = Integer.toString(value);
		// The knob is at least 14 px wide and grows for wider numbers.
		int knobHalfW = Math.max(7, font.width(number) / 2 + 3);
		int halfH = 5;
		// Level 0 sits at the top, the hot end of the gradient, and level 15 sits at the bottom.
		int knobY = top + value * STEP;
		graphics.fill(
			trackX - knobHalfW - 1, knobY - halfH - 1, trackX + knobHalfW + 1, knobY + halfH + 1, KNOB_BORDER);
		graphics.fill(trackX - knobHalfW, knobY - halfH, trackX + knobHalfW, knobY + halfH, KNOB);

		// The digits, centred on the bar and nudged one pixel right.
		graphics.drawString(font, number, trackX - font.width(number) / 2 + 1, knobY - 3, TEXT, false);

		// The temperature, dimmed once level 15 has shut the heater off.
		graphics.drawCenteredString(font, temp, trackX, bottom + 10, value >= ThrottleData.MAX ? TEMP_OFF : TEMP_ON);
	}

	private ThrottleOverlay() {
	}
}
