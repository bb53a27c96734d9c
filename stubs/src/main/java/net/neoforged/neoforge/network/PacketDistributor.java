// Stand-in for NeoForge's PacketDistributor: encodes each payload with its registered codec, decodes it on the
// other side and runs its handler there; every player's connection keeps what it was sent.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import java.util.*;

public final class PacketDistributor {
	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		ServerPlayer player = Minecraft.getInstance().player.server;
		send(PayloadRegistrar.TO_SERVER, payload, player);
		for (CustomPacketPayload more : payloads) send(PayloadRegistrar.TO_SERVER, more, player);
	}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		player.received.add(send(PayloadRegistrar.TO_CLIENT, payload, player.client));
		for (CustomPacketPayload more : payloads) player.received.add(send(PayloadRegistrar.TO_CLIENT, more, player.client));
	}

	public static void sendToPlayersTrackingChunk(ServerLevel level, ChunkPos chunkPos, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		for (ServerPlayer player : List.copyOf(level.players())) {
			if (player.seenChunks.contains(chunkPos)) sendToPlayer(player, payload, payloads);
		}
	}

	@SuppressWarnings("unchecked")
	private static CustomPacketPayload send(Map<?, PayloadRegistrar.Registration<?>> direction, CustomPacketPayload payload, Player receiver) {
		var registration = (PayloadRegistrar.Registration<CustomPacketPayload>) direction.get(payload.type().id());
		if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		registration.codec().encode(buffer, payload);
		CustomPacketPayload decoded = registration.codec().decode(buffer);
		// Unlike NeoForge, where the payload crosses the connection and the receiving side handles
		// it later, this stub encodes, decodes and runs the handler at once, inside the sending
		// call.
		if (receiver != null) registration.handler().handle(decoded, () -> receiver);
		return decoded;
	}

	private PacketDistributor() {
	}
}
