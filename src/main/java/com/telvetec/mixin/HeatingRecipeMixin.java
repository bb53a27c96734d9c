/*
 * After each heating recipe is constructed, the mixin replaces its temperature with the override
 * melting temperature of its output fluid. Recipes with no fluid output, and fluids with no
 * override, keep their own temperature.
 */
package com.telvetec.mixin;

import com.telvetec.MeltingTemperatures;

import net.dries007.tfc.common.recipes.HeatingRecipe;
import net.neoforged.neoforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Overrides a heating recipe's temperature with the melting temperature of its output fluid from
 * {@link MeltingTemperatures}, if any.
 */
@Mixin(value = HeatingRecipe.class, remap = false)
public abstract class HeatingRecipeMixin {

    @Shadow @Final private FluidStack outputFluid;
    /**
     * Mutable lets the hook assign this final field after construction.
     */
    @Shadow @Final @Mutable private float temperature;

    @Inject(
        method = "<init>",
        at = @At("RETURN")
    )
    private void telveTec$overrideTemperature(CallbackInfo ci) {
        // A recipe with an empty output fluid has nothing to look up, so its temperature stays as
        // built.
        if (outputFluid.isEmpty()) return;
        Float override = MeltingTemperatures.get(outputFluid.getFluid());
        // Unlike the FluidHeat hook, there is no check that the existing value is positive, so any
        // present override is applied.
        if (override != null) {
            temperature = override;
        }
    }
}
