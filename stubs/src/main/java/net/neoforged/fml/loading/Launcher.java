/*
 * Stand-in for FML's launcher (ModLauncher): boots Mixin standalone and loads the game, the stand-ins and
 * the mod through a class loader that runs every class it defines through the Mixin transformer.
 */
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Launcher {
	/** Packages the game loader defines itself; everything else comes from the parent. */
	private static final String[] GAME = {"net.minecraft.", "net.neoforged.neoforge.", "net.neoforged.fml.",
		"net.neoforged.api.", "net.dries007.", "blusunrize.", "com.nmagpie.", "com.mojang.", "com.telvetec."};
	private static ClassLoader game;

	/** Boots Mixin with the mod's mixin configs once and returns the game class loader. */
	public static synchronized ClassLoader boot(boolean client) throws Exception {
		if (game != null) return game;
		System.setProperty("mixin.service", MixinService.class.getName());
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(client ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
		try (InputStream in = Launcher.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
			Config toml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
			for (Config mixins : toml.<List<Config>>getOrElse("mixins", List.of())) {
				Mixins.addConfiguration(mixins.get("config"));
			}
		}
		MixinService.gotoPhase(MixinEnvironment.Phase.INIT);
		MixinService.gotoPhase(MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = MixinService.createTransformer();
		MixinExtrasBootstrap.init();
		game = new GameLoader(transformer);
		MixinService.game = game;
		// Like a production start, every mixin target is loaded now, so a missed injection fails the start.
		transformer.audit(MixinEnvironment.getCurrentEnvironment());
		return game;
	}

	/** The start: boots the client side and hands over to the game's main class in the game loader. */
	public static void main(String[] args) throws Exception {
		ClassLoader loader = boot(true);
		Thread.currentThread().setContextClassLoader(loader);
		Class.forName("net.minecraft.client.main.Main", true, loader).getMethod("main", String[].class).invoke(null, (Object) args);
	}

	private static final class GameLoader extends ClassLoader {
		private final IMixinTransformer transformer;

		GameLoader(IMixinTransformer transformer) {
			super("game", Launcher.class.getClassLoader());
			this.transformer = transformer;
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (name.startsWith("net.neoforged.fml.loading.") || !isGame(name)) return super.loadClass(name, resolve);
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null) {
					byte[] bytes;
					try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
						bytes = in == null ? null : in.readAllBytes();
					} catch (java.io.IOException e) {
						throw new ClassNotFoundException(name, e);
					}
					MixinService.LOADED.add(name);
					MixinEnvironment env = MixinEnvironment.getCurrentEnvironment();
					bytes = bytes == null ? transformer.generateClass(env, name) : transformer.transformClass(env, name, bytes);
					if (bytes == null) throw new ClassNotFoundException(name);
					loaded = defineClass(name, bytes, 0, bytes.length);
				}
				if (resolve) resolveClass(loaded);
				return loaded;
			}
		}

		private static boolean isGame(String name) {
			for (String prefix : GAME) {
				if (name.startsWith(prefix)) return true;
			}
			return false;
		}
	}

	private Launcher() {
	}
}
