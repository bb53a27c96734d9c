/*
 * Carries a heater's position and throttle from server to client. It is sent by setAndSync to
 * players tracking the chunk, and to a single player when a set request is rejected. The client
 * stores the value through ThrottleData.set, which clamps it.
 */
package com.telvetec.throttle.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server -> client sync of a heater's throttle value.
 */
public record ThrottleSyncPayload(BlockPos pos, int value) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ThrottleSyncPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("tfc_better_crucible", "sync_throttle"));

    /**
     * The layout matches SetThrottlePayload; only the distinct TYPE id keeps the two messages
     * apart.
     */
    public static final StreamCodec<ByteBuf, ThrottleSyncPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, ThrottleSyncPayload::pos,
            ByteBufCodecs.VAR_INT, ThrottleSyncPayload::value,
            ThrottleSyncPayload::new);

    @Override
    public Type<ThrottleSyncPayload> type() {
        return TYPE;
    }
}
