package com.telvetec.throttle;

import blusunrize.immersiveengineering.common.blocks.metal.FurnaceHeaterBlockEntity;

import com.mojang.serialization.Codec;
import com.nmagpie.tfc_ie_addon.config.Config;
import com.telvetec.BetterCrucibleConfig;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Per-heater throttle setting, stored as an attachment on IE's
 * {@link FurnaceHeaterBlockEntity}.
 */
public final class ThrottleData {

    /**
     * Throttle 0 means full temperature; each step toward MAX removes one fifteenth of it.
     */
    public static final int MIN = 0;
    /**
     * The highest throttle setting. {@link #scale} maps {@link #MIN} to the full
     * temperature and {@code MAX} to zero.
     */
    public static final int MAX = 15;

    /**
     * THROTTLE only exists once this register has been attached to the mod event bus.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "tfc_better_crucible");

    /** Defaults to 0 (no throttling) and is saved within {@link #MIN}..{@link #MAX}. */
    public static final Supplier<AttachmentType<Integer>> THROTTLE = ATTACHMENT_TYPES.register("throttle",
            () -> AttachmentType.builder(() -> 0).serialize(Codec.intRange(MIN, MAX)).build());

    public static boolean isHeater(@Nullable BlockEntity be) {
        return be instanceof FurnaceHeaterBlockEntity;
    }

    /** The heater at {@code pos}, or {@code null} if the position is unloaded or holds no heater. */
    @Nullable
    public static FurnaceHeaterBlockEntity getHeater(Level level, BlockPos pos) {
        return level.isLoaded(pos) && level.getBlockEntity(pos) instanceof FurnaceHeaterBlockEntity heater ? heater : null;
    }

    /** The stored throttle clamped to {@link #MIN}..{@link #MAX}, or 0 when none is stored. */
    public static int get(BlockEntity heater) {
        // hasData avoids attaching a default just to read it; clamping guards any stored value
        // outside the range.
        return heater.hasData(THROTTLE) ? Mth.clamp(heater.getData(THROTTLE), MIN, MAX) : 0;
    }

    public static void set(BlockEntity heater, int value) {
        // Out-of-range input is clamped, not rejected: 20 stores 15 and -3 stores 0.
        heater.setData(THROTTLE, Mth.clamp(value, MIN, MAX));
    }

    /**
     * The throttle in effect: the stored value while the feature is enabled, 0
     * otherwise. The stored value is kept either way.
     */
    public static int effective(BlockEntity heater) {
        return BetterCrucibleConfig.isEnabled() ? get(heater) : 0;
    }

    /** Scales {@code temperature} linearly, from full at {@link #MIN} down to zero at {@link #MAX}. */
    public static float scale(float temperature, int throttle) {
        // Multiplies before dividing, in float. Example: 2000 at throttle 5 gives 2000 * 10 / 15 =
        // 1333.33. No clamping, so throttle must be within MIN..MAX.
        return temperature * (MAX - throttle) / (float) MAX;
    }

    /**
     * The addon's un-throttled external-heater temperature
     * ({@code Config.SERVER.crucibleExternalHeaterTemperature}), or 2000 when the
     * config value can't be read.
     */
    public static int addonMaxTemperature() {
        try {
            // Any runtime exception while reading the config falls back to 2000.
            return Config.SERVER.crucibleExternalHeaterTemperature.get();
        } catch (RuntimeException e) {
            return 2000;
        }
    }

    private ThrottleData() {
    }
}
