// Stand-in for Minecraft's SoundEvents: the UI click.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
	public static final Holder.Reference<SoundEvent> UI_BUTTON_CLICK =
		new Holder.Reference<>(new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "ui.button.click")));

	private SoundEvents() {
	}
}
