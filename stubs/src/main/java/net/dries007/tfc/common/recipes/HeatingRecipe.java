// Stand-in for TerraFirmaCraft's HeatingRecipe: an item that melts into a fluid at a temperature.
package net.dries007.tfc.common.recipes;

import net.dries007.tfc.util.Metal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.fluids.FluidStack;

public class HeatingRecipe {
	private final Ingredient ingredient;
	private final FluidStack outputFluid;
	private final float temperature;

	public HeatingRecipe(Ingredient ingredient, FluidStack outputFluid, float temperature) {
		this.ingredient = ingredient;
		this.outputFluid = outputFluid;
		this.temperature = temperature;
	}

	/**
	 * Searches the fixed list that Metal.load fills, not the game's recipe manager, and returns
	 * the first match.
	 */
	public static HeatingRecipe getRecipe(ItemStack stack) {
		for (HeatingRecipe recipe : Metal.RECIPES) {
			if (recipe.ingredient.test(stack)) return recipe;
		}
		return null;
	}

	public FluidStack getOutputFluid() { return outputFluid; }

	public float getTemperature() { return temperature; }
}
