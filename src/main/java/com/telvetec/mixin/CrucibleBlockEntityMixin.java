package com.telvetec.mixin;

import com.telvetec.PartialMelt;

import net.dries007.tfc.common.blockentities.CrucibleBlockEntity;
import net.dries007.tfc.util.FluidAlloy;
import net.neoforged.neoforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Alloy result of partial melts.
 *
 * <p>When only part of the crucible is molten, the result is taken from
 * {@code PartialMelt.moltenPart} instead of the whole alloy.
 */
@Mixin(value = CrucibleBlockEntity.class, remap = false)
public abstract class CrucibleBlockEntityMixin {

    /**
     * At HEAD, returning without setting a value lets TFC's own result stand.
     */
    @Inject(method = "getAlloyResult", at = @At("HEAD"), cancellable = true)
    private void telveTec$moltenResult(CallbackInfoReturnable<FluidStack> cir)
    {
        // The cast through Object is needed because the mixin class is not statically a
        // CrucibleBlockEntity.
        CrucibleBlockEntity self = (CrucibleBlockEntity) (Object) this;
        if (self.getLevel() == null) return; // no level yet, keep TFC's result

        // The molten part depends on the current temperature, so the result can change as the
        // crucible heats or cools.
        FluidAlloy molten = PartialMelt.moltenPart(self.getAlloy(), self.getTemperature());
        if (molten == null || molten.isEmpty()) return; // a full melt behaves exactly as in TFC

        // The result carries the molten part's fluid with the full alloy amount.
        cir.setReturnValue(molten.getResult(self.getLevel()).copyWithAmount(self.getAlloy().getAmount()));
    }
}
