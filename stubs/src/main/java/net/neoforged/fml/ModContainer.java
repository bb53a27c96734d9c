// Stand-in for FML's ModContainer: a loaded mod with its registered configs and extension points.
package net.neoforged.fml;

import java.util.*;

import net.neoforged.fml.config.*;

/**
 * registerConfig only adds the config to this container's list for ModLoader to load, unlike FML,
 * which registers it with its config tracker.
 */
public class ModContainer {
	private final String modId;
	private final List<ModConfig> configs = new ArrayList<>();
	private final Map<Class<?>, Object> extensions = new HashMap<>();

	public ModContainer(String modId) { this.modId = modId; }

	public String getModId() { return modId; }

	public List<ModConfig> getConfigs() { return configs; }

	public void registerConfig(ModConfig.Type type, IConfigSpec spec) { configs.add(new ModConfig(type, spec, modId)); }

	public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> point, T extension) {
		extensions.put(point, extension);
	}

	public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> point) {
		return Optional.ofNullable(point.cast(extensions.get(point)));
	}
}
