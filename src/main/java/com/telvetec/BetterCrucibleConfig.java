/*
 * Defines three NeoForge config specs (client, common and server), each built by its own static
 * initializer from a fresh builder, and exposes accessors for them. The client spec holds drag
 * sensitivity, the common spec holds the melting temperature overrides, and the server spec holds
 * the throttle and partial melting switches. The accessors check whether their spec is loaded and
 * fall back when it is not: the boolean switches read as false and the drag step reads as its
 * default.
 */
package com.telvetec;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class BetterCrucibleConfig {
    public static final ModConfigSpec CLIENT_SPEC;

    /**
     * Pixels of mouse drag per throttle step, bounded by the range set in the client initializer.
     */
    public static final ModConfigSpec.IntValue DRAG_PIXELS_PER_STEP;

    public static final ModConfigSpec COMMON_SPEC;

    /**
     * Raw override strings, parsed elsewhere by MeltingTemperatures.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> MELT_TEMPERATURES;

    /**
     * Default melting temperature overrides, as {@code "<metal fluid id>=<temperature>"}.
     */
    public static final List<String> DEFAULT_MELT_TEMPERATURES = List.of(
        "tfc:metal/pig_iron=1199",
        "tfc:metal/cast_iron=1199",
        "tfc:metal/high_carbon_steel=1199",
        "tfc:metal/wrought_iron=1331",
        "tfc:metal/steel=1465",
        "tfc:metal/weak_steel=1465",
        "tfc:metal/high_carbon_black_steel=1465",
        "tfc:metal/black_steel=1598",
        "tfc:metal/weak_blue_steel=1598",
        "tfc:metal/weak_red_steel=1598",
        "tfc:metal/high_carbon_blue_steel=1598",
        "tfc:metal/high_carbon_red_steel=1598",
        "tfc:metal/blue_steel=1731",
        "tfc:metal/red_steel=1865"
    );

    public static final ModConfigSpec SERVER_SPEC;

    public static final ModConfigSpec.BooleanValue ENABLED;

    public static final ModConfigSpec.BooleanValue PARTIAL_MELTING;

    /**
     * Whether heater throttling is enabled. When disabled, heaters always heat as with vanilla TFC.
     */
    public static boolean isEnabled() {
        // Before the server config is loaded this returns false, so heaters behave as with vanilla
        // TFC instead of reading an unloaded value.
        return SERVER_SPEC.isLoaded() && ENABLED.get();
    }

    /**
     * Whether metals whose melting point is above the crucible's temperature stay solid and are left out of the pour.
     */
    public static boolean isPartialMelting() {
        // Follows the same rule as isEnabled: partial melting is off until the server config is
        // loaded.
        return SERVER_SPEC.isLoaded() && PARTIAL_MELTING.get();
    }

    /**
     * Mouse movement (in pixels) needed to change the throttle by one step while dragging.
     */
    public static int dragPixelsPerStep() {
        // Unlike the server switches, this falls back to the spec default of 12 rather than to an
        // off value.
        return CLIENT_SPEC.isLoaded() ? DRAG_PIXELS_PER_STEP.get() : DRAG_PIXELS_PER_STEP.getDefault();
    }

    private BetterCrucibleConfig() {
    }

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        // The spec rejects values outside 1 to 200.
        DRAG_PIXELS_PER_STEP = builder
            .comment("Mouse movement in pixels needed to change the heater throttle by one step while dragging.")
            .translation("tfc_better_crucible.configuration.dragPixelsPerStep")
            .defineInRange("dragPixelsPerStep", 12, 1, 200);
        CLIENT_SPEC = builder.build();
    }

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        // Each element must pass parseEntry, so an entry needs an id before a non-leading '=' and
        // a positive number after it. For example, "tfc:metal/copper=0" fails because 0 is not
        // above zero. An empty list is allowed and means no overrides, and the supplier gives the
        // template for new elements.
        MELT_TEMPERATURES = builder
            .comment(
                "Melting temperature overrides as \"<metal fluid id>=<temperature>\".",
                "Applies to the metal itself (when it is molten in crucibles and molds) and to every heating recipe",
                "that melts an item into that metal. Welding temperatures at or above the new melting point are lowered",
                "to 80% of it so the item can still be welded. Must match between server and clients. Requires a restart."
            )
            .translation("tfc_better_crucible.configuration.meltTemperatures")
            .worldRestart()
            .defineListAllowEmpty("meltTemperatures", DEFAULT_MELT_TEMPERATURES, () -> "tfc:metal/example=1000", o -> o instanceof String s && MeltingTemperatures.parseEntry(s) != null);
        COMMON_SPEC = builder.build();
    }

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        // The stored key is "heaterThrottle", not the field name, and the default is true.
        ENABLED = builder
            .comment("If false, heater throttles are ignored (crucibles heat as usual) and can't be adjusted.")
            .translation("tfc_better_crucible.configuration.enabled")
            .define("heaterThrottle", true);
        PARTIAL_MELTING = builder
            .comment(
                "If true, metals in a crucible whose melting point is above the crucible temperature stay solid:",
                "only the molten metals are poured, and the alloy is decided by the molten part alone."
            )
            .translation("tfc_better_crucible.configuration.partialMelting")
            .define("partialMelting", true);
        SERVER_SPEC = builder.build();
    }
}
