package com.telvetec.client;

import com.telvetec.BetterCrucibleConfig;
import com.telvetec.throttle.ThrottleData;
import com.telvetec.throttle.network.SetThrottlePayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Client side of the throttle drag: pressing Use with an empty main hand on a heater starts a drag,
 * mouse movement steps the level with a click sound, and releasing Use (or opening a screen) applies
 * the new level locally and sends it to the server.
 *
 * <p>While a drag is active, further use-key clicks are cancelled.
 */
@EventBusSubscriber(modid = "tfc_better_crucible", value = Dist.CLIENT)
public final class ThrottleClient {
	@Nullable private static BlockPos dragPos;
	/** The level drawn under the cursor. */
	private static int dragValue;
	/** The level when the drag began; the upload happens only if {@link #dragValue} moved off it. */
	private static int startValue;
	/**
	 * Carries sub-step movement between calls so that slow drags still add up to whole steps.
	 */
	private static double dragAccumulator;

	public static boolean isDragging() {
		return dragPos != null;
	}

	public static int dragValue() {
		return dragValue;
	}

	/** The steerable heater the crosshair rests on, else {@code null}. */
	@Nullable
	public static BlockEntity targetedHeater() {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null || mc.level == null
			|| mc.player.isSpectator() || !BetterCrucibleConfig.isEnabled()) {
			return null;
		}

		// Only an empty main hand takes over the use-key.
		if (!mc.player.getMainHandItem().isEmpty()) {
			return null;
		}

		// Use the client's current hit result rather than raycasting again.
		if (mc.hitResult instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK) {
			BlockEntity be = mc.level.getBlockEntity(hit.getBlockPos());
			return ThrottleData.isHeater(be) ? be : null;
		}

		return null;
	}

	@SubscribeEvent
	public static void onUseKey(final InputEvent.InteractionKeyMappingTriggered event) {
		if (!event.isUseItem()) {
			return;
		}
		// This check comes before the heater lookup, so clicks are swallowed even after the
		// crosshair leaves the heater.
		if (isDragging()) {
			// Swallow repeated use clicks while a drag is in progress.
			event.setCanceled(true);
			event.setSwingHand(false);
			return;
		}

		BlockEntity heater = targetedHeater();
		if (heater == null) {
			return;
		}
		// The position is kept across ticks, so an immutable copy is stored.
		dragPos = heater.getBlockPos().immutable();
		startValue = dragValue = ThrottleData.get(heater);
		dragAccumulator = 0;

		// Cancelling stops the vanilla use action on the heater block, and the swing is suppressed
		// with it.
		event.setCanceled(true);
		event.setSwingHand(false);
	}

	/**
	 * Feed a mouse-move delta while dragging. Positive {@code dy} raises the level.
	 */
	public static void onMouseDrag(final double dy) {
		int pixelsPerStep = BetterCrucibleConfig.dragPixelsPerStep();
		dragAccumulator += dy;
		// The cast truncates toward zero and the remainder is kept. With 4 pixels per step, 9.5
		// gives 2 steps and keeps 1.5, and -9.5 gives -2 and keeps -1.5.
		int steps = (int) (dragAccumulator / pixelsPerStep);
		if (steps == 0) {
			return;
		}
		dragAccumulator -= steps * pixelsPerStep;

		int newValue = Mth.clamp(dragValue + steps, ThrottleData.MIN, ThrottleData.MAX);
		if (newValue == ThrottleData.MIN || newValue == ThrottleData.MAX) {
			// At either end the leftover movement is meaningless, so drop it.
			dragAccumulator = 0;
		}

		if (newValue != dragValue) {
			dragValue = newValue;
			// 1.4x down to 0.8x: directional feedback on the per-step click (high pitch = low level).
			float pitch = 1.4F - 0.6F * dragValue / ThrottleData.MAX;
			Minecraft.getInstance().getSoundManager()
				.play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK.value(), pitch, 0.15F));
		}
	}

	@SubscribeEvent
	public static void onClientTick(final ClientTickEvent.Post event) {
		if (dragPos == null) {
			return;
		}
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null || mc.level == null || !BetterCrucibleConfig.isEnabled()) {
			reset();
			return;
		}
		// If the block is gone or is no longer a heater, the drag ends and nothing is sent.
		BlockEntity heater = ThrottleData.getHeater(mc.level, dragPos);
		if (heater == null) {
			reset();
			return;
		}
		// Releasing Use or opening any screen commits the drag. An unchanged level sends nothing.
		if (!mc.options.keyUse.isDown() || mc.screen != null) {
			if (dragValue != startValue) {
				// Apply locally right away; the server upload is the authority.
				ThrottleData.set(heater, dragValue);
				PacketDistributor.sendToServer(new SetThrottlePayload(dragPos, dragValue));
			}
			reset();
		}
	}

	@SubscribeEvent
	public static void onLoggingOut(final ClientPlayerNetworkEvent.LoggingOut event) {
		reset();
	}

	/**
	 * dragValue and startValue are left as they are, because the next drag overwrites both before
	 * they are read.
	 */
	private static void reset() {
		dragPos = null;
		dragAccumulator = 0;
	}

	private ThrottleClient() {
	}
}
