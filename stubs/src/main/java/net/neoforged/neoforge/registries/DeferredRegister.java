// Stand-in for NeoForge's DeferredRegister: entries created and registered when the loader runs registration
// for the registers added to a mod bus.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	private static final List<DeferredRegister<?>> ON_BUS = new ArrayList<>();
	private final Registry<T> registry;
	private final String namespace;
	private final Map<DeferredHolder<T, ?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

	private DeferredRegister(Registry<T> registry, String namespace) {
		this.registry = registry;
		this.namespace = namespace;
	}

	public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
		return new DeferredRegister<>(registry, namespace);
	}

	public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> sup) {
		DeferredHolder<T, I> holder = new DeferredHolder<>(ResourceLocation.fromNamespaceAndPath(namespace, name));
		entries.put(holder, sup);
		return holder;
	}

	public void register(IEventBus bus) { ON_BUS.add(this); }

	/** Registration: creates every entry of the registers added to a bus and binds its holder. */
	public static void registerAll() { for (DeferredRegister<?> register : ON_BUS) register.registerEntries(); }

	private void registerEntries() {
		entries.forEach((holder, sup) -> {
			T value = sup.get();
			registry.register(holder.id, value);
			holder.bind(value);
		});
	}
}
