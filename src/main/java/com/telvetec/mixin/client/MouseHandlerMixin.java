package com.telvetec.mixin.client;

import com.telvetec.client.ThrottleClient;

import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Feeds the mouse movement into a throttle drag: while dragging, the vertical movement steps the
 * level and the camera does not turn.
 */
@Mixin(value = MouseHandler.class, remap = false)
public abstract class MouseHandlerMixin {

    @Shadow private double accumulatedDX;
    @Shadow private double accumulatedDY;

    @Inject(method = "turnPlayer", at = @At("HEAD"), cancellable = true)
    private void telveTec$dragThrottle(CallbackInfo ci) {
        if (ThrottleClient.isDragging()) {
            // Screen y grows downward, and moving down raises the level.
            ThrottleClient.onMouseDrag(accumulatedDY);
            accumulatedDX = 0;
            accumulatedDY = 0;
            ci.cancel();
        }
    }
}
