package com.telvetec.crucible;

import com.telvetec.mixin.FluidAlloyAccessor;

import it.unimi.dsi.fastutil.objects.Object2DoubleMap;

import net.dries007.tfc.common.blockentities.CrucibleBlockEntity;
import net.dries007.tfc.util.FluidAlloy;
import net.minecraft.world.level.material.Fluid;

/**
 * Crucible trace metal.
 *
 * <p>The predicate is an absolute amount, not a fraction: any crucible content under
 * {@link #THRESHOLD} mB counts as trace metal and can be purged.
 */
public final class CrucibleTraces {

    /** mB below which a crucible content is trace metal, not an alloy component. */
    public static final double THRESHOLD = 5.0;

    /** Whether the crucible holds any metal small enough to count as trace. */
    public static boolean hasTraces(FluidAlloy alloy)
    {
        // An empty alloy has no traces. An amount of exactly THRESHOLD is not trace, because the
        // test is strictly below.
        for (double amount : alloy.getContent().values()) {
            if (amount < THRESHOLD) return true;
        }
        return false;
    }

    /**
     * Strips the crucible of every sub-threshold component and marks it for client sync.
     *
     * @return whether anything was removed
     */
    public static boolean purge(CrucibleBlockEntity crucible)
    {
        FluidAlloy alloy = crucible.getAlloy();
        FluidAlloyAccessor accessor = (FluidAlloyAccessor) alloy;

        Object2DoubleMap<Fluid> content = accessor.tfc_better_crucible$getRawContent();
        // This edits the alloy's own map in place. If nothing is below the threshold, it returns
        // early and leaves the amount and sync untouched.
        if (!content.object2DoubleEntrySet().removeIf(e -> e.getDoubleValue() < THRESHOLD)) return false;

        // The stored integer amount and cached results do not follow the content map on their own,
        // so they are refreshed by hand.
        double remaining = content.values().doubleStream().sum();
        // An emptied map gets exactly 0. Otherwise the sum is rounded, so 99.6 mB left after a
        // purge is stored as 100.
        accessor.tfc_better_crucible$setAmount(content.isEmpty() ? 0 : (int) Math.round(remaining));
        accessor.tfc_better_crucible$clearCaches();

        // Without this, clients would keep showing the purged components.
        crucible.markForSync();
        return true;
    }

    private CrucibleTraces() {}
}
