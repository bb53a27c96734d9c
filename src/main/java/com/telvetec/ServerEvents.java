/*
 * Handles two game-bus events. When a chunk is sent to a player, it pushes the stored throttle of
 * each heater block entity in that chunk to that player. It also registers the throttle command.
 */
package com.telvetec;

import com.telvetec.throttle.ThrottleCommand;
import com.telvetec.throttle.ThrottleData;
import com.telvetec.throttle.network.ThrottleSyncPayload;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = TelveTec.MOD_ID)
public final class ServerEvents {
    /**
     * Sends the throttles of the heaters in a chunk to a player when that chunk is sent to them.
     */
    @SubscribeEvent
    public static void onChunkSent(ChunkWatchEvent.Sent event) {
        for (BlockEntity be : event.getChunk().getBlockEntities().values()) {
            // Heaters with no throttle attachment are skipped, so only heaters that hold throttle
            // data send a packet.
            if (ThrottleData.isHeater(be) && be.hasData(ThrottleData.THROTTLE)) {
                // One packet is sent per heater, addressed only to the player receiving the chunk.
                PacketDistributor.sendToPlayer(event.getPlayer(), new ThrottleSyncPayload(be.getBlockPos(), ThrottleData.get(be)));
            }
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        ThrottleCommand.register(event.getDispatcher());
    }

    private ServerEvents() {
    }
}
