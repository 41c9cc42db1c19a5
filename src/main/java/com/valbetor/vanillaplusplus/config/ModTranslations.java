/*
 * Loads mod text tables from JSON lang resources and turns keys into literal components. The
 * language is either the client's chosen one or a player's stored one. load must run before
 * lookups; until then, or when a file fails to load, translate falls back to English and then to
 * the key itself.
 */
package com.valbetor.vanillaplusplus.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valbetor.vanillaplusplus.VanillaPlusPlusMod;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * Traducciones del mod en ingles y castellano.
 */
public final class ModTranslations {
	/**
	 * Maps a lang file name, such as en_us, to a flat key-to-text map; load clears and refills it.
	 */
	private static final Map<String, Map<String, String>> TABLES = new HashMap<>();

	private ModTranslations() {
	}

	public static void load() {
		TABLES.clear();
		loadTable("en_us");
		loadTable("es_es");
		loadTable("es_ar");
	}

	public static Component text(String key) {
		return Component.literal(translate(resolveClientLanguage(), key));
	}

	public static Component text(Player player, String key) {
		return Component.literal(translate(resolvePlayerLanguage(player), key));
	}

	public static String translate(ModLanguage language, String key) {
		// Example: FOLLOW_GAME resolves to ENGLISH and reads en_us. SPANISH reads es_es, and a key
		// missing there is tried in en_us.
		String resolved = language.resolveDirect().langFile();
		String value = lookup(resolved, key);
		if (value != null) {
			return value;
		}
		value = lookup("en_us", key);
		if (value != null) {
			return value;
		}
		return key;
	}

	public static ModLanguage resolveClientLanguage() {
		ModLanguage choice = ModClientConfig.getLanguage();
		if (choice != ModLanguage.FOLLOW_GAME) {
			return choice;
		}
		String gameLang = ModClientConfig.getGameLanguageCode();
		// Any game code starting with es, such as es_mx, counts as Spanish; a null or other code
		// gives English.
		if (gameLang != null && gameLang.startsWith("es")) {
			return ModLanguage.SPANISH;
		}
		return ModLanguage.ENGLISH;
	}

	public static ModLanguage resolvePlayerLanguage(Player player) {
		ModLanguage stored = ModPlayerLanguage.get(player);
		// Only an explicit SPANISH choice gives Spanish; FOLLOW_GAME and ENGLISH both yield
		// English.
		if (stored == ModLanguage.SPANISH) {
			return ModLanguage.SPANISH;
		}
		return ModLanguage.ENGLISH;
	}

	private static String lookup(String langFile, String key) {
		Map<String, String> table = TABLES.get(langFile);
		if (table == null) {
			return null;
		}
		return table.get(key);
	}

	private static void loadTable(String langFile) {
		String path = "/assets/vanillaplusplus/lang/" + langFile + ".json";
		try (InputStreamReader reader = new InputStreamReader(
				ModTranslations.class.getResourceAsStream(path),
				StandardCharsets.UTF_8)) {
			JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
			Map<String, String> table = new HashMap<>();
			for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
				// A non-string value throws and drops the whole table, as does a missing resource
				// or malformed JSON. The error is logged and the other tables still load.
				table.put(entry.getKey(), entry.getValue().getAsString());
			}
			TABLES.put(langFile, table);
		} catch (Exception error) {
			VanillaPlusPlusMod.LOGGER.error("No se pudo cargar traducciones {}", langFile, error);
		}
	}
}
