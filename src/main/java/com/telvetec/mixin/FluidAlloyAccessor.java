package com.telvetec.mixin;

import it.unimi.dsi.fastutil.objects.Object2DoubleMap;

import net.dries007.tfc.util.FluidAlloy;
import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Access to the composition of a {@link FluidAlloy}: its constructor, raw content map, stored
 * amount and cache reset.
 */
@Mixin(value = FluidAlloy.class, remap = false)
public interface FluidAlloyAccessor {

    /**
     * This calls FluidAlloy's constructor directly. The body only runs if the invoker is not
     * applied.
     */
    @Invoker("<init>")
    static FluidAlloy tfc_better_crucible$create(int amount, Object2DoubleMap<Fluid> content)
    {
        throw new AssertionError();
    }

    /**
     * This returns the alloy's live map. Edits through it bypass amount and caches, so callers
     * must refresh both, as CrucibleTraces.purge does.
     */
    @Accessor("content")
    Object2DoubleMap<Fluid> tfc_better_crucible$getRawContent();

    @Accessor("amount")
    void tfc_better_crucible$setAmount(int amount);

    /**
     * This resets cached results after the content map is changed directly.
     */
    @Invoker("clearCaches")
    void tfc_better_crucible$clearCaches();
}
