package com.telvetec;

import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.material.Fluid;

import org.jetbrains.annotations.Nullable;

/**
 * Per-metal melting-temperature overrides read from {@link BetterCrucibleConfig#MELT_TEMPERATURES}, looked up by
 * metal fluid or by the metal named in an ingredient's item or tag path.
 */
public final class MeltingTemperatures {
    /**
     * Fraction of a new melting point applied to welding temperatures that would otherwise be at or above it.
     */
    public static final float WELDING_FRACTION = 0.8F;

    /** Parsed overrides, cleared by {@link #invalidate()} and rebuilt on next use. */
    @Nullable
    private static Map<ResourceLocation, Float> byFluid;
    /**
     * Keyed by the last path segment of the fluid id, so "tfc:metal/steel" becomes "steel". Fluids
     * from different namespaces with the same last segment collide, and the later entry wins.
     */
    @Nullable
    private static Map<String, Float> byMetalName;

    /**
     * Parses one {@code "<metal fluid id>=<temperature>"} entry, {@code null} when invalid.
     */
    @Nullable
    public static Pair<ResourceLocation, Float> parseEntry(String entry) {
        int eq = entry.indexOf('=');
        // Rejects a missing '=' (-1) and an empty id ('=' at index 0). The split is on the first
        // '='.
        if (eq <= 0) {
            return null;
        }
        final ResourceLocation id = ResourceLocation.tryParse(entry.substring(0, eq).trim());
        try {
            final float temperature = Float.parseFloat(entry.substring(eq + 1).trim());
            // Only positive temperatures are kept. NaN also fails this test.
            return id != null && temperature > 0 ? Pair.of(id, temperature) : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * The overridden melting temperature of a metal fluid, {@code null} if it has no override.
     */
    @Nullable
    public static Float get(Fluid fluid) {
        return fluid == null ? null : get(BuiltInRegistries.FLUID.getKey(fluid));
    }

    @Nullable
    public static Float get(ResourceLocation fluidId) {
        return byFluid().get(fluidId);
    }

    /**
     * The override shared by <strong>every</strong> item value of an ingredient, {@code null} when there is none
     * or when the item values don't all agree.
     *
     * <p>An item or tag maps to a metal through a path segment naming the metal, either exactly or followed by
     * {@code _}. When several metals match, the longest name wins.
     */
    @Nullable
    public static Float forIngredient(Ingredient ingredient) {
        // Custom ingredients are not inspected and get no override. An empty override map skips
        // the scan.
        if (ingredient.isCustom() || byMetalName().isEmpty()) {
            return null;
        }
        Float found = null;
        for (Ingredient.Value value : ingredient.getValues()) {
            final ResourceLocation id;
            if (value instanceof Ingredient.TagValue tag) {
                id = tag.tag().location();
            } else if (value instanceof Ingredient.ItemValue item) {
                id = BuiltInRegistries.ITEM.getKey(item.item().getItem());
            } else {
                // Values that are neither tag nor item are skipped and don't veto the result. An
                // ingredient with no tag or item values gives null.
                continue;
            }
            final Float temperature = forPath(id.getPath());
            // A single unmatched value, or two values that disagree, means there is no common
            // override.
            if (temperature == null || (found != null && !found.equals(temperature))) {
                return null;
            }
            found = temperature;
        }
        return found;
    }

    @Nullable
    private static Float forPath(String path) {
        String best = null;
        // A segment matches a name exactly or as a prefix followed by '_'. With "steel" and
        // "black_steel", the path "sheet/black_steel" matches only "black_steel", and
        // "steel/black_steel" matches both, so the longer "black_steel" wins. Among equal lengths,
        // the first name in map order is kept.
        for (String segment : path.split("/")) {
            for (String metal : byMetalName().keySet()) {
                if ((segment.equals(metal) || segment.startsWith(metal + "_"))
                    && (best == null || metal.length() > best.length())) {
                    best = metal;
                }
            }
        }
        return best == null ? null : byMetalName().get(best);
    }

    /**
     * Drops the parsed overrides; they are re-read from the config on next use.
     */
    public static synchronized void invalidate() {
        byFluid = null;
        byMetalName = null;
    }

    /**
     * Builds both maps under one lock and assigns them together. Built before the COMMON config
     * loads, the maps hold the defaults until the next invalidate.
     */
    private static synchronized Map<ResourceLocation, Float> byFluid() {
        if (byFluid == null) {
            final Map<ResourceLocation, Float> fluids = new HashMap<>();
            final Map<String, Float> names = new HashMap<>();
            final List<? extends String> entries = BetterCrucibleConfig.COMMON_SPEC.isLoaded()
                ? BetterCrucibleConfig.MELT_TEMPERATURES.get()
                : BetterCrucibleConfig.DEFAULT_MELT_TEMPERATURES;
            for (String entry : entries) {
                final Pair<ResourceLocation, Float> parsed = parseEntry(entry);
                if (parsed != null) {
                    fluids.put(parsed.getFirst(), parsed.getSecond());
                    final String path = parsed.getFirst().getPath();
                    names.put(path.substring(path.lastIndexOf('/') + 1), parsed.getSecond());
                }
            }
            byFluid = fluids;
            byMetalName = names;
        }
        return byFluid;
    }

    private static synchronized Map<String, Float> byMetalName() {
        // Called first because byFluid() fills byMetalName as well.
        byFluid();
        return byMetalName;
    }

    private MeltingTemperatures() {
    }
}
