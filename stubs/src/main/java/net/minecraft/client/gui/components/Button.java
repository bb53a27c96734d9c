// Stand-in for Minecraft's Button: a clickable box that runs its action while visible and active.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Button implements GuiEventListener {
	public boolean visible = true;
	public boolean active = true;
	private final Component message;
	private final OnPress onPress;
	private final int x, y, width, height;
	private final Tooltip tooltip;

	private Button(Builder builder) {
		message = builder.message;
		onPress = builder.onPress;
		x = builder.x;
		y = builder.y;
		width = builder.width;
		height = builder.height;
		tooltip = builder.tooltip;
	}

	public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

	public void render(GuiGraphics graphics, Font font, int mouseX, int mouseY) {
		if (!visible) return;
		graphics.fill(x, y, x + width, y + height, active ? 0xFF6F6F6F : 0xFF2F2F2F);
		graphics.drawCenteredString(font, message, x + width / 2, y + (height - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0);
		if (tooltip != null && isHovered(mouseX, mouseY)) graphics.drawString(font, tooltip.message().getString(), x, y - 10, 0xFFFFFF, true);
	}

	/**
	 * Any mouse button presses it in this stub and no click sound plays; Minecraft's widgets
	 * respond only to the left button and play the UI click.
	 */
	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (!visible || !active || !isHovered(mouseX, mouseY)) return false;
		onPress.onPress(this);
		return true;
	}

	private boolean isHovered(double mouseX, double mouseY) {
		return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public interface OnPress {
		void onPress(Button button);
	}

	public static class Builder {
		private final Component message;
		private final OnPress onPress;
		private int x, y, width = 150, height = 20;
		private Tooltip tooltip;

		private Builder(Component message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder bounds(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public Builder tooltip(Tooltip tooltip) {
			this.tooltip = tooltip;
			return this;
		}

		public Button build() { return new Button(this); }
	}
}
