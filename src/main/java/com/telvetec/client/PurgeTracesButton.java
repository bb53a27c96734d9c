package com.telvetec.client;

import com.telvetec.crucible.CrucibleTraces;
import com.telvetec.crucible.PurgeTracesPayload;
import com.telvetec.mixin.client.BlockEntityScreenAccessor;

import it.unimi.dsi.fastutil.objects.Object2DoubleMap;

import java.util.Locale;

import net.dries007.tfc.client.screen.CrucibleScreen;
import net.dries007.tfc.common.blockentities.CrucibleBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Purge Traces trigger: a small "×" in the top bar of the {@link CrucibleScreen}. Clicking it opens
 * a confirmation dialog listing the trace fluids, and on confirm sends {@link PurgeTracesPayload}.
 *
 * <p>Shown only while the crucible holds traces; clickable only while nothing is held on the cursor.
 */
@EventBusSubscriber(modid = "tfc_better_crucible", value = Dist.CLIENT)
public final class PurgeTracesButton {
	// Button position and size, relative to the screen's top-left corner.
	private static final int X = 141;
	private static final int Y = 10;
	private static final int SIZE = 10;

	@Nullable
	private static Button button;

	@SubscribeEvent
	public static void onInit(final ScreenEvent.Init.Post event) {
		// The button is static and rebuilt on every init of a crucible screen, including re-inits
		// after a resize, so it always belongs to the newest screen.
		if (event.getScreen() instanceof CrucibleScreen screen) {
			button = Button.builder(Component.literal("×"), b -> confirm(screen))
				.bounds(screen.getGuiLeft() + X, screen.getGuiTop() + Y, SIZE, SIZE)
				.tooltip(Tooltip.create(Component.translatable("tfc_better_crucible.purge.tooltip")))
				.build();
			// The button starts hidden so no frame shows it before onRender has checked the alloy
			// for traces.
			button.visible = false;
			event.addListener(button);
		}
	}

	@SubscribeEvent
	public static void onRender(final ScreenEvent.Render.Pre event) {
		// The field keeps its last button after the crucible screen closes, so the screen type is
		// checked again here.
		if (button != null && event.getScreen() instanceof CrucibleScreen screen) {
			CrucibleBlockEntity crucible = crucible(screen);
			// Recomputed every frame because the alloy can change while the screen stays open.
			button.visible = CrucibleTraces.hasTraces(crucible.getAlloy());
			button.active = screen.getMenu().getCarried().isEmpty();
		}
	}

	/** Open the confirmation dialog; run the purge only on an explicit confirm. */
	private static void confirm(final CrucibleScreen screen) {
		Minecraft mc = Minecraft.getInstance();
		CrucibleBlockEntity crucible = crucible(screen);
		mc.setScreen(new ConfirmScreen(yes -> {
			if (yes) {
				PacketDistributor.sendToServer(new PurgeTracesPayload(crucible.getBlockPos()));
			}
			// Both answers return to the crucible screen rather than closing to the world.
			mc.setScreen(screen);
		}, Component.translatable("tfc_better_crucible.purge.title"), describeTraces(crucible)));
	}

	/** Named list of the fluids with an amount below 5 that are being discarded. */
	private static Component describeTraces(final CrucibleBlockEntity crucible) {
		MutableComponent list = Component.empty();
		for (Object2DoubleMap.Entry<Fluid> entry : crucible.getAlloy().getContent().object2DoubleEntrySet()) {
			// THRESHOLD and the 5 passed to the message below must stay equal, or the dialog
			// states the wrong limit.
			if (entry.getDoubleValue() < CrucibleTraces.THRESHOLD) {
				// A separator goes only between entries, so the first entry has none.
				if (!list.getSiblings().isEmpty()) {
					list.append(", ");
				}
				list.append(Component.translatable("tfc_better_crucible.purge.entry",
					entry.getKey().getFluidType().getDescription(),
					String.format(Locale.ROOT, "%.1f", entry.getDoubleValue())));
			}
		}
		return Component.translatable(
			"tfc_better_crucible.purge.message", 5, list);
	}

	private static CrucibleBlockEntity crucible(final CrucibleScreen screen) {
		return (CrucibleBlockEntity) ((BlockEntityScreenAccessor) screen).tfc_better_crucible$getBlockEntity();
	}

	private PurgeTracesButton() {
	}
}
