package com.telvetec.throttle.network;

import blusunrize.immersiveengineering.common.blocks.metal.FurnaceHeaterBlockEntity;

import com.telvetec.BetterCrucibleConfig;
import com.telvetec.throttle.ThrottleData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers and handles the throttle's payloads.
 */
public final class ThrottleNetwork {

    /** Extra distance allowed beyond the player's block interaction range. */
    private static final double REACH_SLACK = 1.0;

    public static void register(RegisterPayloadHandlersEvent event) {
        // Client and server must register the same version string; change it whenever a payload's
        // wire format changes.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(SetThrottlePayload.TYPE, SetThrottlePayload.STREAM_CODEC, ThrottleNetwork::handleSet);
        registrar.playToClient(ThrottleSyncPayload.TYPE, ThrottleSyncPayload.STREAM_CODEC, ThrottleNetwork::handleSync);
    }

    private static void handleSet(SetThrottlePayload payload, IPayloadContext context) {
        // Payloads that don't come from a server player are ignored.
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }
        int value = payload.value();
        BlockPos pos = payload.pos();
        /* Check reach before looking up the block entity. */
        if (!player.canInteractWithBlock(pos, REACH_SLACK)) {
            return;
        }
        // getHeater checks isLoaded first, so a request never loads a chunk.
        FurnaceHeaterBlockEntity heater = ThrottleData.getHeater(player.serverLevel(), pos);
        if (heater == null) {
            /* Unloaded, or not a heater. */
            return;
        }
        /* A rejected request resends the current value so the client's display is corrected. */
        if (!BetterCrucibleConfig.isEnabled() || player.isSpectator()
                || value < ThrottleData.MIN || value > ThrottleData.MAX) {
            // Only the requester is corrected, since no other player was sent the requested value.
            PacketDistributor.sendToPlayer(player, new ThrottleSyncPayload(pos, ThrottleData.get(heater)));
        } else {
            setAndSync(heater, value);
        }
    }

    private static void handleSync(ThrottleSyncPayload payload, IPayloadContext context) {
        // On the client, context.player() is the local player, so the lookup uses the client
        // level.
        FurnaceHeaterBlockEntity heater = ThrottleData.getHeater(context.player().level(), payload.pos());
        if (heater == null) {
            /* Unloaded, or not a heater. */
            return;
        }
        // set clamps, so the stored value stays within MIN..MAX whatever arrives.
        ThrottleData.set(heater, payload.value());
    }

    /**
     * Also what {@link com.telvetec.throttle.ThrottleCommand} calls
     * directly &mdash; stores the value, marks the heater changed and sends the
     * new value to every player tracking the heater's chunk.
     */
    public static void setAndSync(FurnaceHeaterBlockEntity heater, int value) {
        // Stored first, then read back, so the sync packet carries the clamped value.
        ThrottleData.set(heater, value);
        // Marks the heater as changed so the attachment is saved.
        heater.setChanged();
        // On a client level nothing is sent; only the local value changes.
        if (heater.getLevel() instanceof ServerLevel level) {
            BlockPos pos = heater.getBlockPos();
            PacketDistributor.sendToPlayersTrackingChunk(level, new ChunkPos(pos),
                    new ThrottleSyncPayload(pos, ThrottleData.get(heater)));
        }
    }

    private ThrottleNetwork() {
    }
}
