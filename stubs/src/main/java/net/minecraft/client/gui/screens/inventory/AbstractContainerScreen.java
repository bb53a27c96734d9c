// Stand-in for Minecraft's AbstractContainerScreen: a screen showing an open container menu, centred.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int leftPos;
	protected int topPos;

	protected AbstractContainerScreen(T menu, Component title) {
		super(title);
		this.menu = menu;
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	public int getGuiLeft() { return leftPos; }

	public int getGuiTop() { return topPos; }

	public T getMenu() { return menu; }

	/**
	 * renderBg gets zero for the partial tick and mouse position here, while Minecraft passes the
	 * real values.
	 */
	@Override
	protected void renderContent(GuiGraphics graphics) { renderBg(graphics, 0, 0, 0); }

	protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);
}
