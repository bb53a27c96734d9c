package com.telvetec.throttle;

import net.minecraft.network.chat.Component;

/**
 * Text for the throttle's resulting temperature.
 */
public final class ThrottleText {

    /**
     * At {@link ThrottleData#MAX} or above the heater is reported as off;
     * otherwise the addon's maximum temperature is scaled by the throttle.
     */
    public static Component temperature(int throttle) {
        // Also covers values above MAX, which scale would turn negative.
        if (throttle >= ThrottleData.MAX) {
            return Component.translatable("tfc_better_crucible.temperature.off");
        }
        // Example: addon maximum 2000 at throttle 3 gives 2000 * 12 / 15 = 1600.
        int temp = Math.round(ThrottleData.scale(ThrottleData.addonMaxTemperature(), throttle));
        return Component.translatable("tfc_better_crucible.temperature.value", temp);
    }

    private ThrottleText() {
    }
}
