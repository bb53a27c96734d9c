// Stand-in for FML's ModConfig: a registered config spec and its file; loading and reloading post the config
// events on the mod bus.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.file.FileWatcher;

import java.io.IOException;
import java.nio.file.Path;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.config.ModConfigEvent;

public final class ModConfig {
	private final Type type;
	private final IConfigSpec spec;
	private final String fileName;

	public ModConfig(Type type, IConfigSpec spec, String modId) {
		this.type = type;
		this.spec = spec;
		this.fileName = modId + "-" + type.name().toLowerCase() + ".toml";
	}

	public Type getType() { return type; }

	public IConfigSpec getSpec() { return spec; }

	/** Loads the file in {@code dir}, then reloads it whenever it changes on disk. */
	public void load(Path dir, IEventBus modBus) throws IOException {
		Path file = dir.resolve(fileName);
		spec.load(file);
		modBus.post(new ModConfigEvent.Loading(this));
		FileWatcher.defaultInstance().setWatch(file, () -> {
			spec.load(file);
			modBus.post(new ModConfigEvent.Reloading(this));
		});
	}

	public enum Type {
		COMMON, CLIENT, SERVER, STARTUP
	}
}
