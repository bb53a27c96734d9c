/*
 * Carries only a block position from client to server to ask for a trace-metal purge. The handler
 * accepts the packet only when every check passes: the sender is a server player, the player's
 * open menu is a crucible container backed by a crucible block entity, that entity sits at the
 * sent position, and the menu is still valid for the player. It then hands the crucible to
 * CrucibleTraces.purge, which removes the small contents and marks the crucible for client sync
 * itself.
 */
package com.telvetec.crucible;

import io.netty.buffer.ByteBuf;

import net.dries007.tfc.common.blockentities.CrucibleBlockEntity;
import net.dries007.tfc.common.container.CrucibleContainer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client to server: purge the trace metal from the crucible backing the open window.
 *
 * <p>The server resolves the crucible through the menu the player actually has open; the position
 * only guards against a mismatch.
 */
public record PurgeTracesPayload(BlockPos pos) implements CustomPacketPayload {

    public static final Type<PurgeTracesPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tfc_better_crucible", "purge_traces"));
    /**
     * The record has a single position field, so the BlockPos codec mapped through the constructor
     * and accessor is the whole wire format.
     */
    public static final StreamCodec<ByteBuf, PurgeTracesPayload> STREAM_CODEC =
        BlockPos.STREAM_CODEC.map(PurgeTracesPayload::new, PurgeTracesPayload::pos);

    public static void register(RegisterPayloadHandlersEvent event)
    {
        // The playToServer registration means the handler runs for packets sent from the client to
        // the server, under channel version "1".
        event.registrar("1").playToServer(TYPE, STREAM_CODEC, PurgeTracesPayload::handle);
    }

    private static void handle(PurgeTracesPayload payload, IPayloadContext context)
    {
        // The pattern bindings chain in order, so each later check can use the player, menu and
        // crucible bound before it; any failed check drops the packet with no reply.
        if (!(context.player() instanceof ServerPlayer player)
            || !(player.containerMenu instanceof CrucibleContainer menu)
            || !(menu.getBlockEntity() instanceof CrucibleBlockEntity crucible)
            || !crucible.getBlockPos().equals(payload.pos())
            || !menu.stillValid(player)) {
            return;
        }
        // The returned flag is not needed here because purge marks the crucible for sync when it
        // removes anything.
        CrucibleTraces.purge(crucible);
    }

    @Override
    public Type<PurgeTracesPayload> type()
    {
        return TYPE;
    }
}
