package com.telvetec.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.telvetec.BetterCrucibleConfig;
import com.telvetec.PartialMelt;

import it.unimi.dsi.fastutil.objects.Object2DoubleMap;

import net.dries007.tfc.client.screen.CrucibleScreen;
import net.dries007.tfc.common.blockentities.CrucibleBlockEntity;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Marks each crucible content line as solid when partial melting is active and
 * the fluid is not molten at the crucible's current temperature.
 */
@Mixin(value = CrucibleScreen.class, remap = false)
public abstract class CrucibleScreenMixin {

    /**
     * Width budget for one content line: the trimmed name, ":" and the suffix together stay within
     * it.
     */
    private static final int TEXT_WIDTH = 141;
    /**
     * RGB colour given to drawString for the solid suffix only.
     */
    private static final int SOLID_COLOR = 0x2F5FA0;

    /**
     * Wraps the content line drawing. For a fluid that is still solid, the line is
     * replaced by the fluid name followed by a "solid" suffix in {@link #SOLID_COLOR};
     * otherwise the original line is drawn unchanged.
     */
    @WrapOperation(method = "renderBg",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphics;drawString(Lnet/minecraft/client/gui/Font;Ljava/lang/String;IIIZ)I"))
    private int tfc_better_crucible$markSolid(
            GuiGraphics graphics, Font font, String text, int x, int y, int color, boolean shadow,
            Operation<Integer> original,
            @Local Object2DoubleMap.Entry<Fluid> entry) {
        // This mixin only targets the crucible screen, so its block entity is cast to
        // CrucibleBlockEntity.
        CrucibleBlockEntity be = (CrucibleBlockEntity) ((BlockEntityScreenAccessor) this).tfc_better_crucible$getBlockEntity();
        // Temperature is read on every draw, so the marker follows the crucible as it heats or
        // cools.
        if (BetterCrucibleConfig.isPartialMelting()
                && !PartialMelt.isMoltenAt(entry.getKey(), be.getTemperature())) {
            String suffix = " " + Component.translatable("tfc_better_crucible.crucible.solid").getString();
            // Trim the fluid name so name + ":" + suffix fits within TEXT_WIDTH.
            String safePrefix = font.plainSubstrByWidth(
                    entry.getKey().getFluidType().getDescription().getString(),
                    TEXT_WIDTH - font.width(suffix) - font.width(":"))
                    + ":";
            // The prefix keeps the original colour and shadow. This call's result is dropped; the
            // caller gets the suffix's draw result.
            original.call(graphics, font, safePrefix, x, y, color, shadow);
            return graphics.drawString(font, suffix,
                    x + font.width(safePrefix), y, SOLID_COLOR, shadow);
        }
        // Partial melting off, or fluid already molten: the original text is drawn untouched.
        return original.call(graphics, font, text, x, y, color, shadow);
    }
}
