package com.telvetec.mixin;

import com.telvetec.MeltingTemperatures;

import net.dries007.tfc.common.component.heat.HeatDefinition;
import net.minecraft.world.item.crafting.Ingredient;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps the welding temperature of weldable items below their melting temperature, and the
 * forging temperature below the welding temperature.
 */
@Mixin(value = HeatDefinition.class, remap = false)
public abstract class HeatDefinitionMixin {

    @Shadow @Final private Ingredient ingredient;
    @Shadow @Final @Mutable private float forgingTemperature;
    @Shadow @Final @Mutable private float weldingTemperature;

    @Inject(
        method = "<init>",
        at = @At("RETURN")
    )
    private void telveTec$keepWeldableBelowMelting(CallbackInfo ci) {
        // A welding temperature of 0 or below is left alone.
        if (weldingTemperature <= 0f) return;

        // This is null when no melting temperature is known for the ingredient, and then nothing
        // changes.
        Float meltTemp = MeltingTemperatures.forIngredient(ingredient);
        // Example: melt 1000 and welding 1100 give welding 800. Forging 900 is then at least 800,
        // so it becomes 600.
        if (meltTemp != null && weldingTemperature >= meltTemp) {
            // Welding temperature should be below melting temperature.
            // Set it to 80% of melting temperature
            weldingTemperature = meltTemp * MeltingTemperatures.WELDING_FRACTION;
            // Also ensure forging temperature is below welding
            if (forgingTemperature >= weldingTemperature) {
                forgingTemperature = weldingTemperature * 0.75f;
            }
        }
    }
}
