/*
 * Integration tests for the crucible features, run against the one shared world that Game opens.
 * They cover melt-temperature overrides from the common config and the parsing of config entries.
 * They also check how a recipe ingredient maps to a temperature, partial melting (only metals
 * above their melt point pour), how solid metals are marked in the crucible screen, and purging
 * small traces. The heater and crucible sit at fixed positions and stay between tests, so several
 * tests set the heater throttle back to 0 and rewrite the server config at their end. That way
 * later tests start from the defaults.
 */
package com.telvetec;

import static org.junit.jupiter.api.Assertions.*;

import com.telvetec.crucible.*;
import com.telvetec.mixin.FluidAlloyAccessor;
import com.telvetec.throttle.ThrottleData;

import it.unimi.dsi.fastutil.objects.Object2DoubleOpenHashMap;

import java.util.Map;

import net.dries007.tfc.client.screen.CrucibleScreen;
import net.dries007.tfc.common.blockentities.CrucibleBlockEntity;
import net.dries007.tfc.common.recipes.HeatingRecipe;
import net.dries007.tfc.util.*;
import net.dries007.tfc.util.data.FluidHeat;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

/** Jobs 3, 9, 10 and 11, and the rules they rest on. */
class CrucibleTest {
	/**
	 * Looks a metal up by its short name, as in "copper".
	 */
	private static Metal metal(String name) {
		return Metal.ALL.get(name);
	}

	/**
	 * Reads the melt temperature that TFC's FluidHeat holds for the metal's fluid, which is the
	 * value the config overrides change.
	 */
	private static float melt(String name) {
		return FluidHeat.get(metal(name).fluid()).meltTemperature();
	}

	/** A new crucible at the example position, holding these metals. */
	private static CrucibleBlockEntity crucible(Object... metals) throws Exception {
		// The fresh crucible goes at Main.CRUCIBLE and is set into the overworld, so ticks,
		// screens and Game.crucible() find this one at that position.
		CrucibleBlockEntity crucible = new CrucibleBlockEntity(Main.CRUCIBLE);
		Game.server().overworld.setBlockEntity(crucible);
		// Arguments alternate name and amount in mB: crucible("copper", 90, "zinc", 10) adds 90 mB
		// of copper, then 10 mB of zinc, and an odd count runs past the array.
		for (int i = 0; i < metals.length; i += 2) crucible.getAlloy().add(new FluidStack(metal((String) metals[i]).fluid(), (Integer) metals[i + 1]));
		return crucible;
	}

	/**
	 * Builds one ingredient matching any of the given c: tags, so tags("ingots/steel") matches
	 * c:ingots/steel.
	 */
	private static Ingredient tags(String... paths) {
		Ingredient.Value[] values = new Ingredient.Value[paths.length];
		for (int i = 0; i < paths.length; i++) values[i] = new Ingredient.TagValue(new TagKey<>(ResourceLocation.fromNamespaceAndPath("c", paths[i])));
		return Ingredient.of(values);
	}

	@Test
	void meltTemperatureOverridesFollowTheCommonConfig() throws Exception {
		// A config holding only a newline has no overrides, so Metal.load() leaves TFC's own
		// temperatures, with steel at 1465.
		Game.writeConfig(ModConfig.Type.COMMON, "\n");
		Metal.load();
		assertEquals(1465f, melt("steel"));
		assertEquals(1465f, HeatingRecipe.getRecipe(new ItemStack(metal("steel").ingot(), 1)).getTemperature());
		CrucibleBlockEntity crucible = new CrucibleBlockEntity(new BlockPos(8, 64, 8));
		Game.server().overworld.setBlockEntity(crucible);
		// Current and target are both 1500, above steel's 1465, so a single tick melts the one
		// ingot into 100 mB.
		crucible.setTemperature(1500);
		crucible.setTargetTemperature(1500);
		crucible.getInventory().stacks[0] = new ItemStack(metal("steel").ingot(), 1);
		Game.ticks(1);
		assertEquals(100, crucible.getAlloy().getAmount());

		// Only copper is overridden here, so brass below keeps its own melt temperature.
		Game.writeConfig(ModConfig.Type.COMMON, "meltTemperatures = [\"tfc:metal/copper=800\"]\n");
		Metal.load();
		assertEquals(800f, melt("copper"));
		assertEquals(800f, HeatingRecipe.getRecipe(new ItemStack(metal("copper").ingot(), 1)).getTemperature());
		var copperIngot = Metal.DEFINITIONS.get(metal("copper").ingot());
		// Welding and forging follow the override as 80% and 60% of the melt temperature: 800
		// gives 640 and 480.
		assertEquals(640f, copperIngot.weldingTemperature(), 0.01f);
		assertEquals(480f, copperIngot.forgingTemperature(), 0.01f);
		assertEquals(0.8f * 930, Metal.DEFINITIONS.get(metal("brass").ingot()).weldingTemperature(), 0.01f);
	}

	@Test
	void parseEntryAndIngredientRules() throws Exception {
		Game.writeConfig(ModConfig.Type.COMMON, "meltTemperatures = [\"tfc:metal/steel=1465\", \"tfc:metal/black_steel=1598\"]\n");
		// Spaces around the id and the value are trimmed before parsing.
		assertEquals(12.5f, MeltingTemperatures.parseEntry(" tfc:metal/x = 12.5 ").getSecond());
		// Each of these gives null: no '=', an empty id, a value that is no number, zero, a
		// negative, NaN, and an uppercase namespace.
		for (String bad : new String[] {"tfc:metal/x", "=5", "tfc:metal/x=hot", "tfc:metal/x=0", "tfc:metal/x=-1", "tfc:metal/x=NaN", "TFC:x=5"}) {
			assertNull(MeltingTemperatures.parseEntry(bad), bad);
		}
		// The temperatures come from the config entries written just above, looked up through the
		// metal the ingredient's tags name.
		assertEquals(1598f, MeltingTemperatures.forIngredient(tags("steel/black_steel")));
		assertEquals(1465f, MeltingTemperatures.forIngredient(tags("sheets/steel_double", "ingots/steel")));
		// When the tags name different metals no single temperature fits, so the result is null,
		// as it also is for an ingredient without tags.
		assertNull(MeltingTemperatures.forIngredient(tags("ingots/steel", "ingots/black_steel")));
		assertNull(MeltingTemperatures.forIngredient(tags("ingots/steel", "ingots/copper")));
		assertNull(MeltingTemperatures.forIngredient(Ingredient.custom(stack -> true)));
	}

	@Test
	void partialMeltingPoursOnlyTheMoltenMetals() throws Exception {
		Game.writeConfig(ModConfig.Type.COMMON, "\n");
		Metal.load();
		CrucibleBlockEntity crucible = crucible();
		crucible.getInventory().stacks[0] = new ItemStack(metal("copper").ingot(), 9);
		crucible.getInventory().stacks[1] = new ItemStack(metal("tin").ingot(), 1);
		// Level 6 sets the target to 2000 × 9 / 15 = 1200 °C, enough for both ingots to melt and
		// alloy into bronze.
		ThrottleData.set(Game.heater(), 6);
		Game.ticks(70);
		// The mold is kept in a variable so its fluid can be read after the tick pours into it.
		ItemStack mold = crucible.getInventory().stacks[CrucibleBlockEntity.SLOT_OUTPUT] = new ItemStack(Metal.INGOT_MOLD, 1);
		Game.ticks(1);
		assertEquals(new FluidStack(metal("bronze").fluid(), 100), mold.fluid);

		ThrottleData.set(Game.heater(), 11);
		Game.ticks(40);
		// Level 11 gives 2000 × 4 / 15 = 533.33 °C: tin is molten there and copper is not.
		assertEquals(533.33f, crucible.getTemperature(), 0.01f);
		// The tank reports only the molten part, 90 of the 900 mB, while getAlloyResult names tin
		// with the whole 900.
		assertEquals(new FluidStack(metal("tin").fluid(), 90), crucible.getInventory().getFluidInTank(0));
		assertEquals(new FluidStack(metal("tin").fluid(), 900), crucible.getAlloyResult());
		mold = crucible.getInventory().stacks[CrucibleBlockEntity.SLOT_OUTPUT] = new ItemStack(Metal.INGOT_MOLD, 1);
		Game.ticks(1);
		assertEquals(new FluidStack(metal("tin").fluid(), 90), mold.fluid);
		// The pour took only the tin, leaving the solid copper behind.
		assertEquals(Map.of(metal("copper").fluid(), 810.0), crucible.getAlloy().getContent());

		mold = crucible.getInventory().stacks[CrucibleBlockEntity.SLOT_OUTPUT] = new ItemStack(Metal.INGOT_MOLD, 1);
		Game.ticks(1);
		// With only solid copper left, a new mold receives nothing.
		assertTrue(mold.fluid.isEmpty());

		crucible.getAlloy().add(new FluidStack(metal("tin").fluid(), 90));
		// With partial melting off, the crucible holds 900 mB of bronze again and nothing pours at
		// 533 °C, because the mix is judged as one alloy.
		Game.writeConfig(ModConfig.Type.SERVER, "heaterThrottle = true\npartialMelting = false\n");
		Game.ticks(1);
		assertTrue(mold.fluid.isEmpty());
		assertEquals(new FluidStack(metal("bronze").fluid(), 900), crucible.getInventory().getFluidInTank(0));
		Game.writeConfig(ModConfig.Type.SERVER, "heaterThrottle = true\npartialMelting = true\n");
		ThrottleData.set(Game.heater(), 0);
	}

	@Test
	void drainMoltenAndCanPourRules() throws Exception {
		Game.server();
		Metal.load();
		Fluid copper = metal("copper").fluid(), zinc = metal("zinc").fluid(), tin = metal("tin").fluid();
		FluidAlloy full = crucible("copper", 90, "zinc", 10, "steel", 50).getAlloy();
		FluidAlloy molten = FluidAlloyAccessor.tfc_better_crucible$create(100, new Object2DoubleOpenHashMap<>(Map.of(copper, 90.0, zinc, 10.0)));
		// SIMULATE reports the amount it would drain and leaves the alloy's 150 mB as it was.
		assertEquals(50, PartialMelt.drainMolten(full, molten, null, 50, FluidAction.SIMULATE).getAmount());
		assertEquals(150, full.getAmount());
		// Draining takes the molten metals in the molten alloy's proportions: 50 mB at 90/10 is 45
		// copper and 5 zinc, which comes out as brass, and the solid steel stays.
		assertEquals(new FluidStack(metal("brass").fluid(), 50), PartialMelt.drainMolten(full, molten, null, 50, FluidAction.EXECUTE));
		assertEquals(Map.of(copper, 45.0, zinc, 5.0, metal("steel").fluid(), 50.0), full.getContent());
		assertEquals(100, full.getAmount());
		// Asking for 500 mB drains only the molten metals that remain.
		PartialMelt.drainMolten(full, molten, null, 500, FluidAction.EXECUTE);
		assertEquals(Map.of(metal("steel").fluid(), 50.0), full.getContent());
		assertEquals(0, full.getAmount());

		FluidAlloy tinAndBismuth = crucible("tin", 50, "bismuth", 50).getAlloy();
		assertTrue(PartialMelt.canPour(tinAndBismuth, null, 300) == false && PartialMelt.canPour(tinAndBismuth, null, 401));
		// A metal counts as molten only above its melt temperature, not at it: tin is solid at 230
		// and molten at 231.
		assertTrue(PartialMelt.isMoltenAt(tin, 231) && !PartialMelt.isMoltenAt(tin, 230));
	}

	@Test
	void solidMetalsAreMarkedInTheCrucibleScreen() throws Exception {
		Minecraft mc = Game.mc();
		CrucibleBlockEntity crucible = crucible("copper", 810, "tin", 90);
		// At 533 °C copper is solid and tin molten, so the screen should mark copper as solid and
		// show tin with its amount.
		crucible.setTemperature(533);
		crucible.markForSync();
		mc.hitResult = new net.minecraft.world.phys.BlockHitResult(Main.CRUCIBLE);
		// Using the block the hit result aims at opens the crucible screen.
		mc.pressUse();
		mc.releaseUse();
		String drawn = String.join("\n", mc.render().drawn);
		// Closing the screen keeps it from leaking into later tests.
		mc.setScreen(null);
		assertTrue(drawn.contains("404040 Copper:\n") && drawn.contains("2F5FA0  solid") && drawn.contains("404040 Tin: 90.0 mB"), drawn);
	}

	@Test
	void purgeButtonConfirmsAndRemovesTraces() throws Exception {
		Minecraft mc = Game.mc();
		// Level 15 turns the heater off, so the crucible does not heat during the test.
		ThrottleData.set(Game.heater(), 15);
		CrucibleBlockEntity crucible = crucible("copper", 100, "tin", 3, "zinc", 2);
		crucible.markForSync();
		mc.hitResult = new net.minecraft.world.phys.BlockHitResult(Main.CRUCIBLE);
		mc.pressUse();
		mc.releaseUse();
		CrucibleScreen screen = (CrucibleScreen) mc.screen;
		// The purge button's position, relative to the screen's top-left corner.
		int x = screen.getGuiLeft() + 146, y = screen.getGuiTop() + 15;
		screen.getMenu().setCarried(new ItemStack(metal("tin").ingot(), 1));
		assertTrue(String.join("\n", mc.render().drawn).contains("A0A0A0 ×"));
		// While an item is carried the button draws a × and the click is not handled.
		assertFalse(screen.mouseClicked(x, y, 0));
		screen.getMenu().setCarried(ItemStack.EMPTY);
		mc.render();
		screen.mouseClicked(x, y, 0);
		String message = String.join("\n", mc.render().drawn);
		// The confirm prompt lists each trace under 5 mB with its amount.
		assertTrue(message.contains("under 5 mB") && message.contains("Tin (3.0 mB)") && message.contains("Zinc (2.0 mB)"), message);
		// ConfirmScreen puts its "no" button right of centre, so this cancels: the crucible screen
		// returns and all 105 mB stay.
		mc.screen.mouseClicked(mc.screen.width / 2 + 10, mc.screen.height / 6 + 100, 0);
		assertSame(screen, mc.screen);
		assertEquals(105, crucible.getAlloy().getAmount());

		// A purge sent for a position with no crucible changes nothing.
		PacketDistributor.sendToServer(new PurgeTracesPayload(new BlockPos(1, 64, 0)));
		assertEquals(105, crucible.getAlloy().getAmount());
		mc.render();
		screen.mouseClicked(x, y, 0);
		assertInstanceOf(ConfirmScreen.class, mc.screen);
		// Left of centre is ConfirmScreen's "yes" button, so the 3 mB of tin and 2 mB of zinc are
		// removed.
		mc.screen.mouseClicked(mc.screen.width / 2 - 100, mc.screen.height / 6 + 100, 0);
		assertSame(screen, mc.screen);
		assertEquals(100, crucible.getAlloy().getAmount());
		// The client's copy of the crucible shows the same content, so the purge was synced back.
		assertEquals(Map.of(metal("copper").fluid(), 100.0), ((CrucibleBlockEntity) mc.level.getBlockEntity(Main.CRUCIBLE)).getAlloy().getContent());

		crucible.getAlloy().add(new FluidStack(metal("tin").fluid(), 1));
		// With no menu open on the server side the purge is not applied, and the 1 mB of tin
		// stays.
		mc.player.server.containerMenu = null;
		PacketDistributor.sendToServer(new PurgeTracesPayload(Main.CRUCIBLE));
		assertEquals(101, crucible.getAlloy().getAmount());
		mc.setScreen(null);
		ThrottleData.set(Game.heater(), 0);
	}
}
