// Stand-in for NeoForge's ConfigurationScreen: lists every loaded config value of a mod under its translated name.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The parent screen is ignored and values are only drawn, unlike NeoForge's screen, which lets the
 * player edit them.
 */
public final class ConfigurationScreen extends Screen {
	private final ModContainer mod;

	public ConfigurationScreen(ModContainer mod, Screen parent) {
		super(Component.literal(mod.getModId()));
		this.mod = mod;
	}

	@Override
	protected void renderContent(GuiGraphics graphics) {
		int y = 30;
		for (ModConfig config : mod.getConfigs()) {
			if (config.getSpec() instanceof ModConfigSpec spec && spec.isLoaded()) {
				for (ModConfigSpec.ConfigValue<?> value : spec.getValues()) {
					graphics.drawString(minecraft.font, Component.translatable(value.getTranslationKey()).getString() + ": " + value.get(), 10, y, 0xFFFFFF, true);
					y += 12;
				}
			}
		}
	}
}
