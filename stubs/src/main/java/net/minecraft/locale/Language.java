// Stand-in for Minecraft's Language: the en_us lang files of the loaded mods.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;

public final class Language {
	private static final Map<String, String> TRANSLATIONS = new ConcurrentHashMap<>();

	@SuppressWarnings("unchecked")
	public static void load(String namespace) throws java.io.IOException {
		try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
			if (in != null) TRANSLATIONS.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
		}
	}

	public static String translate(String key, Object... args) {
		String format = TRANSLATIONS.getOrDefault(key, key);
		Object[] shown = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			shown[i] = args[i] instanceof Component component ? component.getString() : args[i];
		}
		try {
			// String.format lets %d and other Java specifiers work here, whereas Minecraft accepts
			// only %s, %n$s and %%.
			return String.format(format, shown);
		} catch (IllegalFormatException e) {
			return format;
		}
	}

	private Language() {
	}
}
