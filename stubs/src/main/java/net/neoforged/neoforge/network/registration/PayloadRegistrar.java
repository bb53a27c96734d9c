// Stand-in for NeoForge's PayloadRegistrar: records each payload's codec and handler by direction.
package net.neoforged.neoforge.network.registration;

import java.util.*;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	public static final Map<ResourceLocation, Registration<?>> TO_SERVER = new HashMap<>();
	public static final Map<ResourceLocation, Registration<?>> TO_CLIENT = new HashMap<>();
	private final String version;

	public record Registration<T extends CustomPacketPayload>(String version, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
	}

	/**
	 * Unlike NeoForge, which compares this version with the other side's during connection
	 * negotiation, this stub only stores it in each registration and never checks it.
	 */
	public PayloadRegistrar(String version) { this.version = version; }

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
		return register(TO_SERVER, type, new Registration<>(version, reader, handler));
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
		return register(TO_CLIENT, type, new Registration<>(version, reader, handler));
	}

	private PayloadRegistrar register(Map<ResourceLocation, Registration<?>> direction, CustomPacketPayload.Type<?> type, Registration<?> registration) {
		if (direction.putIfAbsent(type.id(), registration) != null) throw new IllegalStateException("Payload " + type.id() + " registered twice");
		return this;
	}
}
