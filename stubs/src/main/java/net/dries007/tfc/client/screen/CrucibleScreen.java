// Stand-in for TerraFirmaCraft's CrucibleScreen: draws one "name: amount" line per metal in the crucible.
package net.dries007.tfc.client.screen;

import it.unimi.dsi.fastutil.objects.Object2DoubleMap;

import java.util.Locale;

import net.dries007.tfc.common.blockentities.CrucibleBlockEntity;
import net.dries007.tfc.common.container.CrucibleContainer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.material.Fluid;

public class CrucibleScreen extends BlockEntityScreen<CrucibleBlockEntity, CrucibleContainer> {
	public CrucibleScreen(CrucibleContainer menu) { super(menu, Component.literal("Crucible")); }

	@Override
	protected void renderBg(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
		// Instead of the screen's texture, this stub fills a plain gray box, so only the recorded
		// metal lines show content.
		graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
		int y = topPos + 22;
		for (Object2DoubleMap.Entry<Fluid> entry : blockEntity.getAlloy().getContent().object2DoubleEntrySet()) {
			String name = entry.getKey().getFluidType().getDescription().getString();
			graphics.drawString(minecraft.font, name + ": " + String.format(Locale.ROOT, "%.1f mB", entry.getDoubleValue()), leftPos + 10, y, 0x404040, false);
			y += 9;
		}
	}
}
