/*
 * Drives the client side of the heater throttle. Aiming at the heater and holding Use starts a
 * drag, vertical mouse movement steps the level between 0 and 15 with a sound per step, and a HUD
 * shows the level and its target temperature. Releasing sends the level to the server, which
 * stores it and syncs it. aimAtHeater resets the shared state before each test, and frame feeds
 * one mouse move and returns what the next frame drew.
 */
package com.telvetec;

import static org.junit.jupiter.api.Assertions.*;

import com.telvetec.client.ThrottleClient;
import com.telvetec.throttle.ThrottleData;
import com.telvetec.throttle.network.ThrottleSyncPayload;

import net.dries007.tfc.util.Metal;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

/** Jobs 4 and 5: dragging a heater's throttle, and the throttle HUD. */
class ThrottleClientTest {
	/**
	 * Releasing and ticking first ends any drag left from an earlier test. Setting both the server
	 * and client heaters starts them in agreement, and clearing swinging lets a test see whether
	 * Use swung the arm.
	 */
	private static Minecraft aimAtHeater(int level) throws Exception {
		Minecraft mc = Game.mc();
		mc.releaseUse();
		mc.tick();
		ThrottleData.set(Game.heater(), level);
		ThrottleData.set(mc.level.getBlockEntity(Main.HEATER), level);
		mc.hitResult = new BlockHitResult(Main.HEATER);
		mc.player.swinging = false;
		return mc;
	}

	private static String frame(Minecraft mc, double dy) {
		// Goes through MouseHandler, where the mixin hands the vertical movement to the drag.
		mc.mouseHandler.onMove(0, dy);
		return String.join("\n", mc.render().drawn);
	}

	@Test
	void draggingStepsTheLevelAndSendsItOnRelease() throws Exception {
		Minecraft mc = aimAtHeater(0);
		// A second player near the heater, to show that the stored level is synced to others.
		ServerPlayer other = new ServerPlayer(Game.server().overworld, "Other", 0, 5, 64, 5, null);
		Game.server().overworld.addPlayer(other);
		int sounds = mc.getSoundManager().played.size();
		mc.pressUse();
		assertTrue(ThrottleClient.isDragging() && !mc.player.swinging && mc.screen == null);
		frame(mc, 10);
		frame(mc, 10);
		// Three moves of 10 pixels make 30; at 12 pixels per step that is 2 steps with 6 left
		// over, and one sound per step.
		String hud = frame(mc, 10);
		assertEquals(2, ThrottleClient.dragValue());
		assertEquals(sounds + 2, mc.getSoundManager().played.size());
		// Level 2 shows the target 2000 × 13 / 15 = 1733 °C.
		assertTrue(hud.contains("fill 175 88 189 98 FF2B2B2B") && hud.contains("FFFFFF 2\n") && hud.contains("1733 °C"), hud);
		mc.releaseUse();
		mc.tick();
		assertEquals(2, ThrottleData.get(Game.heater()));
		assertEquals(2, ThrottleData.get(mc.level.getBlockEntity(Main.HEATER)));
		assertEquals(new ThrottleSyncPayload(Main.HEATER, 2), other.received.getLast());
		Game.server().overworld.players().remove(other);

		mc.pressUse();
		frame(mc, 1000);
		// Movement past either end clamps, to 15 here and to 0 after the move of -5000.
		assertEquals(15, ThrottleClient.dragValue());
		frame(mc, -5000);
		assertEquals(0, ThrottleClient.dragValue());
		// 5 pixels is under one step, so the level released is still 0.
		frame(mc, 5);
		mc.releaseUse();
		mc.tick();
		assertEquals(0, ThrottleData.get(Game.heater()));
		Game.heater().unsaved = false;
		mc.pressUse();
		frame(mc, 24);
		mc.releaseUse();
		// This move comes after releaseUse but before the tick, and it still counts: the +24 and
		// -24 cancel, so the heater is not marked unsaved.
		frame(mc, -24);
		mc.tick();
		assertFalse(Game.heater().unsaved);
	}

	@Test
	void useDoesTheVanillaActionWhenNotDraggable() throws Exception {
		Minecraft mc = aimAtHeater(0);
		// Holding an item makes Use do its vanilla action, swinging the arm, instead of starting a
		// drag.
		mc.player.mainHand = new ItemStack(Metal.ALL.get("tin").ingot(), 1);
		mc.pressUse();
		mc.releaseUse();
		mc.player.mainHand = ItemStack.EMPTY;
		assertTrue(!ThrottleClient.isDragging() && mc.player.swinging);
		mc.player.spectator = true;
		mc.pressUse();
		mc.releaseUse();
		mc.player.spectator = false;
		assertFalse(ThrottleClient.isDragging());
		// With the server's heaterThrottle off no drag starts; the next line restores the setting
		// for later tests.
		Game.writeConfig(ModConfig.Type.SERVER, "heaterThrottle = false\npartialMelting = true\n");
		mc.pressUse();
		mc.releaseUse();
		Game.writeConfig(ModConfig.Type.SERVER, "heaterThrottle = true\npartialMelting = true\n");
		assertFalse(ThrottleClient.isDragging());
	}

	@Test
	void hudShowsTheHintOnlyWhileAimingWithTheGuiVisible() throws Exception {
		Minecraft mc = aimAtHeater(3);
		String hud = frame(mc, 0);
		// Level 3 shows 2000 × 12 / 15 = 1600 °C.
		assertTrue(hud.contains("Hold Use and drag to throttle") && hud.contains("Throttle 3: 1600 °C"), hud);
		mc.options.hideGui = true;
		// Neither the hint nor the throttle line is drawn while the GUI is hidden or a screen is
		// open.
		assertFalse(frame(mc, 0).contains("Throttle"));
		mc.options.hideGui = false;
		mc.setScreen(new ConfirmScreen(yes -> { }, Component.empty(), Component.empty()));
		assertFalse(frame(mc, 0).contains("Throttle"));
		mc.setScreen(null);
	}

	@Test
	void dragStepsCarrySubStepMovementAndClampAtTheEnds() throws Exception {
		Minecraft mc = aimAtHeater(13);
		mc.pressUse();
		int sounds = mc.getSoundManager().played.size();
		// Calls onMouseDrag directly with pixels, bypassing the mouse handler; 6 is half a step,
		// so level 13 stays.
		ThrottleClient.onMouseDrag(6);
		assertEquals(13, ThrottleClient.dragValue());
		// The two halves add up to 12 pixels, one step, so the level becomes 14.
		ThrottleClient.onMouseDrag(6);
		assertEquals(14, ThrottleClient.dragValue());
		ThrottleClient.onMouseDrag(40);
		ThrottleClient.onMouseDrag(24);
		// 40 pixels reaches 15 and the overshoot is dropped at the clamp; the 24 after it changes
		// nothing and plays no sound, so only 2 sounds played.
		assertEquals(15, ThrottleClient.dragValue());
		assertEquals(sounds + 2, mc.getSoundManager().played.size());
		ThrottleClient.onMouseDrag(-11);
		ThrottleClient.onMouseDrag(-1);
		// Since the overshoot was dropped, -11 and -1 make the one step down to 14.
		assertEquals(14, ThrottleClient.dragValue());
		mc.releaseUse();
		mc.tick();
		ThrottleData.set(Game.heater(), 0);
	}
}
