// Stand-in for TerraFirmaCraft's HeatDefinition: how items heat, and from which temperature they can be forged and welded.
package net.dries007.tfc.common.component.heat;

import net.minecraft.world.item.crafting.Ingredient;

public record HeatDefinition(Ingredient ingredient, float heatCapacity, float forgingTemperature, float weldingTemperature) {
}
