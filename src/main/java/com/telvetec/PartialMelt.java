package com.telvetec;

import com.telvetec.mixin.FluidAlloyAccessor;

import it.unimi.dsi.fastutil.objects.Object2DoubleMap;
import it.unimi.dsi.fastutil.objects.Object2DoubleOpenHashMap;

import net.dries007.tfc.util.FluidAlloy;
import net.dries007.tfc.util.data.FluidHeat;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Partial melting: metals in an alloy whose melting point is above the crucible's temperature stay solid, and only
 * the molten metals are poured.
 */
public final class PartialMelt {
    /** Tolerance for floating point error in the alloy's content amounts. */
    private static final double EPSILON = 1E-6;

    /**
     * The comparison is strict, so a fluid at exactly its melting temperature counts as solid.
     */
    public static boolean isMoltenAt(Fluid fluid, float heat) {
        final FluidHeat fluidHeat = FluidHeat.get(fluid);
        return fluidHeat == null || heat > fluidHeat.meltTemperature(); // Fluids without heat data count as molten
    }

    /**
     * The part of an alloy carried molten in a crucible at {@code heat}: the fluids heated past their own melting
     * points. {@code null} when partial melting is off, the alloy is empty, or every fluid is molten.
     */
    @Nullable
    public static FluidAlloy moltenPart(FluidAlloy full, float heat) {
        if (!BetterCrucibleConfig.isPartialMelting() || full.isEmpty()) {
            return null;
        }
        final Object2DoubleMap<Fluid> content = full.getContent();
        final Object2DoubleOpenHashMap<Fluid> molten = new Object2DoubleOpenHashMap<>(content.size());
        double moltenAmount = 0;
        for (Object2DoubleMap.Entry<Fluid> entry : content.object2DoubleEntrySet()) {
            if (isMoltenAt(entry.getKey(), heat)) {
                molten.put(entry.getKey(), entry.getDoubleValue());
                moltenAmount += entry.getDoubleValue();
            }
        }
        // Null when everything is molten, so callers keep the normal path. If nothing is molten,
        // this is an alloy with no content and amount 0. EPSILON absorbs float error: a sum of
        // 143.9999999 floors to 144, not 143.
        return molten.size() == content.size() ? null : FluidAlloyAccessor.tfc_better_crucible$create((int) Math.floor(moltenAmount + EPSILON), molten);
    }

    /**
     * An empty molten part can never be poured.
     */
    public static boolean canPour(FluidAlloy molten, Level level, float heat) {
        if (molten.isEmpty()) {
            return false;
        }
        final FluidHeat fluidHeat = FluidHeat.get(molten.getResult(level).getFluid());
        // The resulting alloy must itself be molten at this temperature.
        return fluidHeat == null || heat > fluidHeat.meltTemperature();
    }

    /**
     * Drains up to {@code maxDrain} of {@code molten} from the full alloy: each molten fluid shrinks in proportion to
     * its share, and the solid fluids stay behind untouched.
     */
    public static FluidStack drainMolten(FluidAlloy full, FluidAlloy molten, Level level, int maxDrain, IFluidHandler.FluidAction action) {
        final int toDrain = Math.min(maxDrain, molten.getAmount());
        if (toDrain <= 0) {
            return FluidStack.EMPTY;
        }
        final FluidStack drained = molten.getResult(level).copyWithAmount(toDrain);
        // A simulated drain returns before the alloy is touched.
        if (action.simulate()) {
            return drained;
        }
        final double moltenAmount = molten.getContent().values().doubleStream().sum();
        final FluidAlloyAccessor accessor = (FluidAlloyAccessor) full;
        final Object2DoubleMap<Fluid> raw = accessor.tfc_better_crucible$getRawContent();
        for (Object2DoubleMap.Entry<Fluid> entry : molten.getContent().object2DoubleEntrySet()) {
            // Each molten fluid loses its share of toDrain. With copper 90 and zinc 10 (100 molten),
            // draining 50 takes 45 from copper and 5 from zinc.
            final double left = raw.getDouble(entry.getKey()) - toDrain * entry.getDoubleValue() / moltenAmount;
            // Remainders at or below EPSILON are removed so float residue doesn't linger as a
            // trace entry.
            if (left > EPSILON) {
                raw.put(entry.getKey(), left);
            } else {
                raw.removeDouble(entry.getKey());
            }
        }
        // Clamped so the total never goes below zero.
        accessor.tfc_better_crucible$setAmount(Math.max(0, full.getAmount() - toDrain));
        // Cleared after the content and amount change so nothing computed from the old content is
        // reused.
        accessor.tfc_better_crucible$clearCaches();
        return drained;
    }

    private PartialMelt() {
    }
}
