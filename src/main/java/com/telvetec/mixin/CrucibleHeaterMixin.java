/*
 * Reads the throttle from the block entity next to the crucible on the shadowed side, and gives 0
 * when there is no level, no side or no heater there. On each heat tick, a throttle at or above
 * ThrottleData.MAX cancels the original tick and sets the target temperature to zero. Every
 * setTargetTemperature call, including that zero, has its argument passed through
 * ThrottleData.scale, except when the throttle is 0.
 */
package com.telvetec.mixin;

import com.nmagpie.tfc_ie_addon.util.CrucibleHeater;
import com.telvetec.throttle.ThrottleData;

import net.dries007.tfc.common.blockentities.CrucibleBlockEntity;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies the throttle of the heater feeding the crucible. At a throttle of 15 or more the heater
 * is skipped entirely and the crucible's target temperature is set to 0; below that the target
 * temperature is scaled.
 */
@Mixin(value = CrucibleHeater.class, remap = false)
public abstract class CrucibleHeaterMixin {

    @Shadow @Final private CrucibleBlockEntity crucible;
    @Shadow @Final private Direction side;
    @Shadow private void setTargetTemperature(float temperature) { throw new AssertionError(); }

    @Inject(method = "doHeatTick", at = @At("HEAD"), cancellable = true)
    private void telveTec$skipWhenOff(int energyAvailable, boolean redstone, CallbackInfoReturnable<Integer> cir)
    {
        if (telveTec$throttle() >= ThrottleData.MAX) {
            Level level = crucible.getLevel();
            // The zero target is set only if the block entity at the crucible's position is still
            // a crucible.
            if (level != null && level.getBlockEntity(crucible.getBlockPos()) instanceof CrucibleBlockEntity) {
                // A target of zero means no heat.
                setTargetTemperature(0f);
            }
            // Setting the return value cancels doHeatTick, so none of its own work runs and the
            // caller receives 0.
            cir.setReturnValue(0);
        }
    }

    /**
     * With argsOnly, this replaces the float argument at the start of setTargetTemperature,
     * whichever caller invoked it.
     */
    @ModifyVariable(method = "setTargetTemperature", at = @At("HEAD"), argsOnly = true)
    private float telveTec$scaleTemperature(float temperature)
    {
        int effective = telveTec$throttle();
        // A throttle of 0 means no throttle, so the temperature passes through without calling
        // scale.
        return effective == 0 ? temperature : ThrottleData.scale(temperature, effective);
    }

    @Unique
    private int telveTec$throttle()
    {
        Level level = crucible.getLevel();
        if (level == null || side == null) return 0;
        BlockEntity heater = level.getBlockEntity(crucible.getBlockPos().relative(side));
        // A neighbour that is not a recognised heater counts as throttle 0, which leaves heating
        // unchanged.
        return ThrottleData.isHeater(heater) ? ThrottleData.effective(heater) : 0;
    }
}
