/*
 * Carries a block position and a requested throttle from the client. ThrottleNetwork.handleSet
 * applies it only after checking reach, heater presence, the enabled flag, spectator mode and the
 * MIN..MAX range.
 */
package com.telvetec.throttle.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Client -> server request to set the throttle of the heater at {@code pos}.
 */
public record SetThrottlePayload(BlockPos pos, int value) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SetThrottlePayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("tfc_better_crucible", "set_throttle"));

    /**
     * VAR_INT accepts any int, including negatives, so the codec does not limit the range and the
     * server must check it.
     */
    public static final StreamCodec<ByteBuf, SetThrottlePayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SetThrottlePayload::pos,
            ByteBufCodecs.VAR_INT, SetThrottlePayload::value,
            SetThrottlePayload::new);

    @Override
    public Type<SetThrottlePayload> type() {
        return TYPE;
    }
}
