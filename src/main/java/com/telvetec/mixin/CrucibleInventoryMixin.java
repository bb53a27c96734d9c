/*
 * Each hook computes the molten part from the inventory's alloy and the crucible's current
 * temperature. A null result, which also covers a crucible without a level, lets TFC's original
 * method run. Otherwise the molten check and draining are decided by PartialMelt. getFluidInTank
 * also falls back to TFC when the molten part is empty, whereas drain still goes through canPour
 * in that case.
 */
package com.telvetec.mixin;

import com.telvetec.PartialMelt;

import net.dries007.tfc.common.blockentities.CrucibleBlockEntity;
import net.dries007.tfc.util.FluidAlloy;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Routes the crucible's fluid handler through the partial melt: when only part of the alloy is
 * molten, the molten check, draining and the reported tank content use that molten part.
 */
@Mixin(targets = "net.dries007.tfc.common.blockentities.CrucibleBlockEntity$CrucibleInventory", remap = false)
public abstract class CrucibleInventoryMixin {

    @Shadow @Final private CrucibleBlockEntity crucible;
    /**
     * This is the inventory's own alloy reference, which both moltenPart and drainMolten act on.
     */
    @Shadow @Final private FluidAlloy alloy;

    @Inject(method = "isMolten", at = @At("HEAD"), cancellable = true)
    private void telveTec$isMolten(CallbackInfoReturnable<Boolean> cir)
    {
        Level level = crucible.getLevel();
        FluidAlloy molten = level == null ? null : PartialMelt.moltenPart(alloy, crucible.getTemperature());
        // When a molten part exists, canPour fully replaces TFC's molten check, using that part,
        // the level and the temperature.
        if (molten != null) cir.setReturnValue(PartialMelt.canPour(molten, level, crucible.getTemperature()));
        // otherwise TFC's own check applies
    }

    /**
     * The full descriptor selects the overload that drains by integer amount, not the one that
     * takes a FluidStack.
     */
    @Inject(method = "drain(ILnet/neoforged/neoforge/fluids/capability/IFluidHandler$FluidAction;)Lnet/neoforged/neoforge/fluids/FluidStack;", at = @At("HEAD"), cancellable = true)
    private void telveTec$drain(int maxDrain, IFluidHandler.FluidAction action, CallbackInfoReturnable<FluidStack> cir)
    {
        Level level = crucible.getLevel();
        FluidAlloy molten = level == null ? null : PartialMelt.moltenPart(alloy, crucible.getTemperature());
        if (molten == null) return; // unchanged TFC behaviour
        if (!PartialMelt.canPour(molten, level, crucible.getTemperature())) {
            // The molten part cannot be poured: nothing drains.
            cir.setReturnValue(FluidStack.EMPTY);
            return;
        }
        // drainMolten receives both the whole alloy and its molten part, together with the
        // requested amount and the action.
        FluidStack result = PartialMelt.drainMolten(alloy, molten, level, maxDrain, action);
        // A simulated drain changes nothing, and an empty result removed nothing, so sync is
        // requested only when an executed drain returned fluid.
        if (action.execute() && !result.isEmpty()) crucible.markForSync();
        cir.setReturnValue(result);
    }

    @Inject(method = "getFluidInTank", at = @At("HEAD"), cancellable = true)
    private void telveTec$getFluidInTank(int tank, CallbackInfoReturnable<FluidStack> cir)
    {
        Level level = crucible.getLevel();
        FluidAlloy molten = level == null ? null : PartialMelt.moltenPart(alloy, crucible.getTemperature());
        if (molten == null || molten.isEmpty()) return;
        // The reported tank content is the molten part's result fluid, not the whole alloy's.
        cir.setReturnValue(molten.getResult(level));
    }
}
