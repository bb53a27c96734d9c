// Stand-in for Minecraft's ConfirmScreen: a question with Yes and No buttons that answer the callback.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ConfirmScreen extends Screen {
	private final BooleanConsumer callback;
	private final Component message;

	public ConfirmScreen(BooleanConsumer callback, Component title, Component message) {
		super(title);
		this.callback = callback;
		this.message = message;
	}

	@Override
	protected void init() {
		// These labels are literal English here, whereas Minecraft uses translatable yes and no
		// components.
		addRenderableWidget(Button.builder(Component.literal("Yes"), b -> callback.accept(true)).bounds(width / 2 - 105, height / 6 + 96, 100, 20).build());
		addRenderableWidget(Button.builder(Component.literal("No"), b -> callback.accept(false)).bounds(width / 2 + 5, height / 6 + 96, 100, 20).build());
	}

	@Override
	protected void renderContent(GuiGraphics graphics) {
		super.renderContent(graphics);
		graphics.drawCenteredString(minecraft.font, message, width / 2, 70, 0xFFFFFF);
	}
}
