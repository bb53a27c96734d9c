// Stand-in for NeoForge's ModConfigSpec: values with comments, ranges and validators, kept in a TOML file through
// night-config. A missing file is written with the defaults; an invalid value is put back to its default.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

import net.neoforged.fml.config.IConfigSpec;

/**
 * Unlike NeoForge, where FML reads the file and the spec only checks and accepts it, this spec
 * loads, corrects and saves the file itself. Each ConfigValue.get reads the loaded config again
 * rather than a cached value.
 */
public class ModConfigSpec implements IConfigSpec {
	private final List<ConfigValue<?>> values;
	private volatile CommentedFileConfig config;

	private ModConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
		values.forEach(value -> value.spec = this);
	}

	public List<ConfigValue<?>> getValues() { return values; }

	@Override
	public boolean isLoaded() { return config != null; }

	@Override
	public synchronized void load(Path file) {
		try {
			Files.createDirectories(file.getParent());
			boolean save = !Files.exists(file);
			CommentedFileConfig loaded = CommentedFileConfig.builder(file).sync().build();
			loaded.load();
			for (ConfigValue<?> value : values) {
				Object read = loaded.get(value.path);
				Object corrected = value.corrector.apply(read);
				if (corrected != read) {
					loaded.set(value.path, corrected);
					save = true;
				}
				loaded.setComment(value.path, value.comment);
			}
			if (save) loaded.save();
			config = loaded;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment = "";
		private String translation;

		public Builder comment(String... lines) {
			comment = " " + String.join("\n ", lines);
			return this;
		}

		public Builder translation(String key) {
			translation = key;
			return this;
		}

		/** Marks the next value as read when a world opens; here every value is read then anyway. */
		public Builder worldRestart() { return this; }

		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			comment += "\n Range: " + min + " ~ " + max;
			return add(new IntValue(path, defaultValue, o -> o instanceof Integer i && i >= min && i <= max ? o : defaultValue));
		}

		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
			// A list keeps its valid elements; anything else is put back to the default.
			return add(new ConfigValue<>(path, defaultValue, o -> !(o instanceof List<?> list) ? defaultValue
				: list.stream().allMatch(elementValidator) ? o : list.stream().filter(elementValidator).toList()));
		}

		public BooleanValue define(String path, boolean defaultValue) {
			return add(new BooleanValue(path, defaultValue, o -> o instanceof Boolean ? o : defaultValue));
		}

		private <V extends ConfigValue<?>> V add(V value) {
			ConfigValue<?> added = value;
			added.comment = comment;
			added.translation = translation;
			comment = "";
			translation = null;
			values.add(value);
			return value;
		}

		public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private final String path;
		private final T defaultValue;
		/** The value read from the file if it is valid, else its correction. */
		private final UnaryOperator<Object> corrector;
		private String comment;
		private String translation;
		private ModConfigSpec spec;

		ConfigValue(String path, T defaultValue, UnaryOperator<Object> corrector) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.corrector = corrector;
		}

		@Override
		public T get() {
			if (spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
			return spec.config.get(path);
		}

		public T getDefault() { return defaultValue; }

		public String getTranslationKey() { return translation; }
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(String path, Integer defaultValue, UnaryOperator<Object> corrector) { super(path, defaultValue, corrector); }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(String path, Boolean defaultValue, UnaryOperator<Object> corrector) { super(path, defaultValue, corrector); }
	}
}
