// Stand-in for FML's ModConfig: a registered config spec and its file; loading and reloading post the config
// events on the mod bus.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.file.FileWatcher;

import java.nio.file.Path;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.config.ModConfigEvent;

public final class ModConfig {
	private final Type type;
	private final IConfigSpec spec;
	private final String fileName;
	private Path file;
	private IEventBus modBus;

	public ModConfig(Type type, IConfigSpec spec, String modId) {
		this.type = type;
		this.spec = spec;
		this.fileName = modId + "-" + type.name().toLowerCase() + ".toml";
	}

	public Type getType() { return type; }

	public IConfigSpec getSpec() { return spec; }

	/** The file, once loaded. */
	public Path getFullPath() { return file; }

	/** Loads the file in {@code dir}, then reloads it whenever it changes on disk. */
	public void load(Path dir, IEventBus modBus) {
		file = dir.resolve(fileName);
		this.modBus = modBus;
		spec.load(file);
		modBus.post(new ModConfigEvent.Loading(this));
		FileWatcher.defaultInstance().setWatch(file, this::reload);
	}

	public void reload() {
		spec.load(file);
		modBus.post(new ModConfigEvent.Reloading(this));
	}

	public enum Type {
		COMMON, CLIENT, SERVER, STARTUP
	}
}
