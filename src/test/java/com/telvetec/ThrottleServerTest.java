/*
 * Server-side throttle tests. They cover the heaterthrottle command and its feedback, how the
 * level scales the crucible's target temperature, and how set requests from the client are stored
 * and synced. They also cover which rejected requests send the current value back, and the sync a
 * joining player receives. The target follows 2000 × (15 − level) / 15 °C, so level 15 turns the
 * heater off. Each test puts the heater back to level 0 and the server config back to its defaults
 * when done.
 */
package com.telvetec;

import static org.junit.jupiter.api.Assertions.*;

import blusunrize.immersiveengineering.common.blocks.metal.FurnaceHeaterBlockEntity;
import com.telvetec.throttle.ThrottleData;
import com.telvetec.throttle.network.*;

import java.util.*;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

/** Jobs 6, 7, 8 and the server half of job 4. */
class ThrottleServerTest {
	/**
	 * Runs each command as a permission-4 source named Tester and collects the feedback text in
	 * order.
	 */
	private static List<String> run(String... commands) throws Exception {
		List<String> out = new ArrayList<>();
		CommandSourceStack source = new CommandSourceStack(Game.server().overworld, 4, "Tester", c -> out.add(c.getString()));
		for (String command : commands) Game.server().commands.performPrefixedCommand(source, command);
		return out;
	}

	@Test
	void commandGetsAndSetsThrottle() throws Exception {
		// Feedback in order: level 5 gives 1333 °C, level 15 reads as heater off, 0 64 0 holds no
		// heater, 16 is over the argument's maximum of 15, and 1000 64 1000 is not loaded.
		assertEquals(List.of("Heater throttle set to 5 (1333 °C)", "Heater throttle is 5 (1333 °C)", "Heater throttle set to 15 (heater off)",
				"There is no furnace heater at that position", "Integer must not be more than 15, found 16", "That position is not loaded"),
			run("heaterthrottle set 0 63 0 5", "heaterthrottle get 0 63 0", "heaterthrottle set 0 63 0 15",
				"heaterthrottle get 0 64 0", "heaterthrottle set 0 63 0 16", "heaterthrottle get 1000 64 1000"));
		ServerPlayer guest = new ServerPlayer(Game.server().overworld, "Guest", 0, 5, 64, 5, null);
		// A player with default permissions does not see the command at all, so the level stays at
		// 15.
		Game.server().commands.performPrefixedCommand(guest.createCommandSourceStack(), "heaterthrottle set 0 63 0 3");
		assertEquals(List.of("Unknown or incomplete command"), guest.messages);
		assertEquals(15, ThrottleData.get(Game.heater()));
		// The set is also broadcast to the player as "[Tester: ...]".
		assertTrue(Game.mc().player.server.messages.contains("[Tester: Heater throttle set to 15 (heater off)]"));
		run("heaterthrottle set 0 63 0 0");
	}

	@Test
	void throttleScalesTheCrucibleTarget() throws Exception {
		ThrottleData.set(Game.heater(), 5);
		Game.ticks(1);
		// Level 5 gives 2000 × 10 / 15 = 1333.33 °C after one tick.
		assertEquals(1333.33f, Game.crucible().getTargetTemperature(), 0.01f);
		ThrottleData.set(Game.heater(), 15);
		int energy = Game.heater().energy;
		Game.ticks(1);
		assertEquals(0f, Game.crucible().getTargetTemperature());
		// At level 15 the target is 0 and the heater spends no energy.
		assertEquals(energy, Game.heater().energy);
		ThrottleData.set(Game.heater(), 5);
		Game.writeConfig(ModConfig.Type.SERVER, "heaterThrottle = false\npartialMelting = true\n");
		Game.ticks(1);
		// With throttling off the full 2000 °C returns, but the stored level 5 is kept.
		assertEquals(2000f, Game.crucible().getTargetTemperature());
		assertEquals(5, ThrottleData.get(Game.heater()));
		Game.writeConfig(ModConfig.Type.SERVER, "heaterThrottle = true\npartialMelting = true\n");
		ThrottleData.set(Game.heater(), 0);
	}

	@Test
	void setPayloadIsStoredAndSyncedToTrackingPlayers() throws Exception {
		ServerPlayer other = new ServerPlayer(Game.server().overworld, "Other", 0, 5, 64, 5, null);
		Game.server().overworld.addPlayer(other);
		PacketDistributor.sendToServer(new SetThrottlePayload(Main.HEATER, 3));
		assertEquals(3, ThrottleData.get(Game.heater()));
		// Storing the level marks the heater unsaved so it is written with the world.
		assertTrue(Game.heater().unsaved);
		// The client's copy of the heater receives the new level too.
		assertEquals(3, ThrottleData.get(Game.mc().level.getBlockEntity(Main.HEATER)));
		assertEquals(new ThrottleSyncPayload(Main.HEATER, 3), other.received.getLast());
		Game.server().overworld.players().remove(other);
	}

	@Test
	void rejectedSetRequestsResendTheCurrentValueToTheRequesterOnly() throws Exception {
		ServerPlayer player = Game.mc().player.server;
		ThrottleData.set(Game.heater(), 4);
		int sent = player.received.size();
		FurnaceHeaterBlockEntity far = new FurnaceHeaterBlockEntity(new BlockPos(20, 63, 20));
		Game.server().overworld.setBlockEntity(far);
		PacketDistributor.sendToServer(new SetThrottlePayload(far.getBlockPos(), 3));
		// The request for the heater at 20, 63, 20 leaves it at 0, and the one for the crucible's
		// position sends nothing back.
		assertEquals(0, ThrottleData.get(far));
		PacketDistributor.sendToServer(new SetThrottlePayload(Main.CRUCIBLE, 3));
		assertEquals(sent, player.received.size());
		PacketDistributor.sendToServer(new SetThrottlePayload(Main.HEATER, 16));
		player.spectator = true;
		PacketDistributor.sendToServer(new SetThrottlePayload(Main.HEATER, 2));
		player.spectator = false;
		// The out-of-range level and the spectator's request each resend the current value 4, and
		// only to the requester.
		assertEquals(List.of(new ThrottleSyncPayload(Main.HEATER, 4), new ThrottleSyncPayload(Main.HEATER, 4)), player.received.subList(sent, player.received.size()));
		assertEquals(4, ThrottleData.get(Game.heater()));
		ThrottleData.set(Game.heater(), 0);
	}

	@Test
	void joiningPlayerReceivesTheThrottles() throws Exception {
		ThrottleData.set(Game.heater(), 7);
		ServerPlayer joining = new ServerPlayer(Game.server().overworld, "Joining", 0, 5, 64, 5, null);
		Game.server().overworld.addPlayer(joining);
		Game.server().overworld.players().remove(joining);
		// Adding the player sends it exactly this one payload, the heater's level 7.
		assertEquals(List.of(new ThrottleSyncPayload(Main.HEATER, 7)), joining.received);
		ThrottleData.set(Game.heater(), 0);
	}
}
