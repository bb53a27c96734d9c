// Stand-in for Minecraft's Screen: a menu with a title and buttons; set-up and drawing post NeoForge's screen events.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	public int width;
	public int height;
	private final List<GuiEventListener> children = new ArrayList<>();

	protected Screen(Component title) { this.title = title; }

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.width = width;
		this.height = height;
		children.clear();
		init();
		// Only the Post event is posted; NeoForge also posts a cancellable Init.Pre before init().
		NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children::add));
	}

	protected void init() {
	}

	protected void addRenderableWidget(GuiEventListener widget) { children.add(widget); }

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		if (NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(this)).isCanceled()) return;
		// No Render.Post event follows drawing, unlike NeoForge.
		renderContent(graphics);
		for (GuiEventListener child : children) {
			if (child instanceof Button button) button.render(graphics, minecraft.font, mouseX, mouseY);
		}
	}

	/** What the screen draws below its buttons. */
	protected void renderContent(GuiGraphics graphics) {
		graphics.drawCenteredString(minecraft.font, title, width / 2, 20, 0xFFFFFF);
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (GuiEventListener child : List.copyOf(children)) {
			if (child.mouseClicked(mouseX, mouseY, button)) return true;
		}
		return false;
	}

	public void removed() {
	}
}
