/*
 * After each FluidHeat is built from a fluid and two floats, the mixin looks up an override
 * melting temperature for that fluid and writes it over the stored value. It does so only when an
 * override exists and the original value is positive.
 */
package com.telvetec.mixin;

import com.telvetec.MeltingTemperatures;

import net.dries007.tfc.util.data.FluidHeat;
import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Overrides a fluid's melting temperature with the value from {@link MeltingTemperatures}, if any.
 */
@Mixin(value = FluidHeat.class, remap = false)
public abstract class FluidHeatMixin {

    @Shadow @Final private Fluid fluid;
    @Shadow @Final @Mutable private float meltTemperature;

    /**
     * The descriptor limits the hook to the constructor taking a Fluid and two floats, and it runs
     * after that constructor has set the fields.
     */
    @Inject(
        method = "<init>(Lnet/minecraft/world/level/material/Fluid;FF)V",
        at = @At("RETURN")
    )
    private void telveTec$overrideMeltTemperature(CallbackInfo ci) {
        Float override = MeltingTemperatures.get(fluid);
        // A stored melt temperature of zero or below is left unchanged even when an override
        // exists.
        if (override != null && meltTemperature > 0) {
            meltTemperature = override;
        }
    }
}
