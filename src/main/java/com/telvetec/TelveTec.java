/*
 * Acts as the mod entry point, wired to the mod event bus. It registers the attachment types and
 * the payload listeners, then registers the three config specs under their matching config types.
 * Both loading and reloading of the common config drop the cached melting temperatures, so the
 * next lookup parses them again.
 */
package com.telvetec;

import com.telvetec.crucible.PurgeTracesPayload;
import com.telvetec.throttle.ThrottleData;
import com.telvetec.throttle.network.ThrottleNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;

@Mod(TelveTec.MOD_ID)
public class TelveTec {
    public static final String MOD_ID = "tfc_better_crucible";

    public TelveTec(IEventBus modBus, ModContainer container) {
        // Attachment types are registered on the mod bus during construction, so they exist before
        // block entities carry throttle data.
        ThrottleData.ATTACHMENT_TYPES.register(modBus);

        modBus.addListener(ThrottleNetwork::register);
        modBus.addListener(PurgeTracesPayload::register);
        modBus.addListener(TelveTec::onConfigLoad);
        modBus.addListener(TelveTec::onConfigReload);

        container.registerConfig(ModConfig.Type.CLIENT, BetterCrucibleConfig.CLIENT_SPEC);
        container.registerConfig(ModConfig.Type.COMMON, BetterCrucibleConfig.COMMON_SPEC);
        container.registerConfig(ModConfig.Type.SERVER, BetterCrucibleConfig.SERVER_SPEC);
    }

    /**
     * The melting temperatures are parsed lazily; drop them whenever the COMMON config (re)loads so they are
     * re-read from the new values.
     */
    private static void onConfigLoad(ModConfigEvent.Loading event) {
        // The spec is compared by identity, so loads of the client or server configs leave the
        // cache alone.
        if (event.getConfig().getSpec() == BetterCrucibleConfig.COMMON_SPEC) {
            MeltingTemperatures.invalidate();
        }
    }

    /**
     * Reloading is a different event type from Loading, so it needs its own listener to invalidate
     * the cache after a config edit.
     */
    private static void onConfigReload(ModConfigEvent.Reloading event) {
        if (event.getConfig().getSpec() == BetterCrucibleConfig.COMMON_SPEC) {
            MeltingTemperatures.invalidate();
        }
    }
}
