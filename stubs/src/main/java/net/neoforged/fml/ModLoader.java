// Stand-in for FML's mod loading: reads the mod's neoforge.mods.toml, constructs its @Mod classes, puts its
// @EventBusSubscriber classes on the game bus, runs registration and the registration events, and loads the configs.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;

public final class ModLoader {
	public static final IEventBus MOD_BUS = BusBuilder.builder().build();
	public static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
	private static Dist dist;

	public static synchronized void load(Dist side, Path gameDir) throws Exception {
		if (dist != null) return;
		dist = side;
		URL toml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
		Config mods;
		try (InputStream in = toml.openStream()) {
			mods = new TomlParser().parse(in);
		}
		for (Config mod : mods.<List<Config>>get("mods")) {
			String id = mod.get("modId");
			MODS.put(id, new ModContainer(id));
			Language.load(id);
		}
		List<Class<?>> subscribers = new ArrayList<>();
		for (Class<?> type : annotated(Path.of(toml.toURI()).getParent().getParent())) {
			Mod mod = type.getAnnotation(Mod.class);
			if (mod != null && Arrays.asList(mod.dist()).contains(side)) {
				// Only the (IEventBus, ModContainer) constructor is tried here, and every mod gets
				// the one shared MOD_BUS; FML also accepts other constructor signatures and gives
				// each mod its own bus.
				type.getConstructor(IEventBus.class, ModContainer.class).newInstance(MOD_BUS, MODS.computeIfAbsent(mod.value(), ModContainer::new));
			}
			EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
			if (subscriber != null && Arrays.asList(subscriber.value()).contains(side)) subscribers.add(type);
		}
		subscribers.forEach(NeoForge.EVENT_BUS::register);
		DeferredRegister.registerAll();
		MOD_BUS.post(new RegisterPayloadHandlersEvent());
		if (side == Dist.CLIENT) MOD_BUS.post(new RegisterGuiLayersEvent());
		// STARTUP configs are never loaded here, unlike FML, which loads them as soon as they are
		// registered.
		loadConfigs(ModConfig.Type.CLIENT, gameDir.resolve("config"));
		loadConfigs(ModConfig.Type.COMMON, gameDir.resolve("config"));
	}

	/** Loads every registered config of one type from {@code dir}; server configs load when a world opens. */
	public static void loadConfigs(ModConfig.Type type, Path dir) {
		if (type == ModConfig.Type.CLIENT && dist != Dist.CLIENT) return;
		for (ModContainer mod : MODS.values()) {
			for (ModConfig config : mod.getConfigs()) {
				if (config.getType() == type) config.load(dir, MOD_BUS);
			}
		}
	}

	/** The classes under the mod's class root that carry @Mod or @EventBusSubscriber, found without loading the rest. */
	private static List<Class<?>> annotated(Path root) throws IOException, ClassNotFoundException {
		List<Class<?>> found = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
				ClassNode node = new ClassNode();
				new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
				if (node.visibleAnnotations == null) continue;
				for (AnnotationNode annotation : node.visibleAnnotations) {
					if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;") || annotation.desc.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
						found.add(Class.forName(node.name.replace('/', '.'), true, ModLoader.class.getClassLoader()));
						break;
					}
				}
			}
		}
		return found;
	}

	private ModLoader() {
	}
}
