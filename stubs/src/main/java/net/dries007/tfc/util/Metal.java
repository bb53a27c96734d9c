// Stand-in for TerraFirmaCraft's metal data, read like its data packs when a world opens: each metal's fluid and ingot,
// FluidHeat, ingot melting recipe and HeatDefinition, and the alloy ranges.
package net.dries007.tfc.util;

import java.util.*;

import net.dries007.tfc.common.component.heat.HeatDefinition;
import net.dries007.tfc.common.recipes.HeatingRecipe;
import net.dries007.tfc.util.data.FluidHeat;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.*;

public record Metal(String name, Fluid fluid, Item ingot, float meltTemperature) {
	public static final Map<String, Metal> ALL = new LinkedHashMap<>();
	/** An ingot mold: holds one ingot of metal. */
	public static final Item INGOT_MOLD = new Item(100);
	public static final Map<Fluid, FluidHeat> HEAT = new HashMap<>();
	public static final List<HeatingRecipe> RECIPES = new ArrayList<>();
	public static final Map<Item, HeatDefinition> DEFINITIONS = new HashMap<>();
	private static final List<Alloy> ALLOYS = List.of(new Alloy("bronze", "copper", 0.88, 0.92, "tin"), new Alloy("brass", "copper", 0.88, 0.92, "zinc"));

	/** A two-metal alloy: the result when the main metal's share lies in [min, max] and the other makes up the rest. */
	private record Alloy(String result, String main, double min, double max, String other) {
	}

	static {
		for (Object[] metal : new Object[][] {{"copper", 1080}, {"tin", 230}, {"zinc", 420}, {"bismuth", 270},
			{"bronze", 950}, {"brass", 930}, {"steel", 1540}, {"unknown", 400}}) {
			String name = (String) metal[0];
			Fluid fluid = new Fluid(new FluidType(Component.literal(Character.toUpperCase(name.charAt(0)) + name.substring(1))));
			BuiltInRegistries.FLUID.register(ResourceLocation.fromNamespaceAndPath("tfc", "metal/" + name), fluid);
			Item ingot = new Item(0);
			BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("tfc", "metal/ingot/" + name), ingot);
			ALL.put(name, new Metal(name, fluid, ingot, (Integer) metal[1]));
		}
	}

	/** Builds the data of every metal anew, as a data pack reload does. */
	public static void load() {
		HEAT.clear();
		RECIPES.clear();
		DEFINITIONS.clear();
		for (Metal metal : ALL.values()) {
			HEAT.put(metal.fluid, new FluidHeat(metal.fluid, metal.meltTemperature, 0.00857f));
			Ingredient ingot = Ingredient.of(new Ingredient.ItemValue(new ItemStack(metal.ingot, 1)));
			RECIPES.add(new HeatingRecipe(ingot, new FluidStack(metal.fluid, 100), metal.meltTemperature));
			DEFINITIONS.put(metal.ingot, new HeatDefinition(ingot, 2.857f, metal.meltTemperature * 0.6f, metal.meltTemperature * 0.8f));
		}
	}

	/** The metal an alloy of these shares makes: itself for one metal, an alloy in range, else the unknown metal. */
	static Fluid alloyOf(Map<Fluid, Double> shares) {
		if (shares.size() == 1) return shares.keySet().iterator().next();
		for (Alloy alloy : ALLOYS) {
			double main = shares.getOrDefault(ALL.get(alloy.main).fluid, 0.0);
			if (shares.size() == 2 && shares.containsKey(ALL.get(alloy.other).fluid) && main >= alloy.min && main <= alloy.max) {
				return ALL.get(alloy.result).fluid;
			}
		}
		return ALL.get("unknown").fluid;
	}
}
