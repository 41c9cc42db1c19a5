/*
 * Keeps the client's chosen mod language in one static field and saves it as a single-key JSON
 * object in the loader's config directory. load first resets the choice to FOLLOW_GAME and then
 * reads the file, so a missing, unreadable or malformed file leaves that default in place and only
 * logs the error. setLanguage changes the value in memory before writing, so a failed write still
 * keeps the new choice for the session.
 */
package com.valbetor.vanillaplusplus.config;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valbetor.vanillaplusplus.VanillaPlusPlusMod;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.neoforged.fml.loading.FMLPaths;

/**
 * Ajustes del cliente: el idioma elegido para los textos del mod,
 * guardado en config/vanillaplusplus-client.json.
 */
public final class ModClientConfig {
	private static final String FILE_NAME = "vanillaplusplus-client.json";
	private static final String LANGUAGE = "language";

	private static ModLanguage language = ModLanguage.FOLLOW_GAME;

	private ModClientConfig() {
	}

	public static void load() {
		language = ModLanguage.FOLLOW_GAME;
		Path file = configFile();
		if (!Files.exists(file)) {
			return;
		}
		try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
			// Gson's get returns null for an absent key, so getAsString throws, the catch below
			// logs it, and the language stays FOLLOW_GAME.
			language = ModLanguage.fromCode(root.get(LANGUAGE).getAsString());
		} catch (Exception error) {
			VanillaPlusPlusMod.LOGGER.error("No se pudo leer la configuración del cliente {}", file, error);
		}
	}

	public static ModLanguage getLanguage() {
		return language;
	}

	public static void setLanguage(ModLanguage choice) {
		language = choice;
		Path file = configFile();
		JsonObject root = new JsonObject();
		root.addProperty(LANGUAGE, choice.getCode());
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, root.toString(), StandardCharsets.UTF_8);
		} catch (IOException error) {
			VanillaPlusPlusMod.LOGGER.error("No se pudo guardar la configuración del cliente {}", file, error);
		}
	}

	/** Código del idioma elegido en el juego, p. ej. es_es. */
	public static String getGameLanguageCode() {
		return Minecraft.getInstance().getLanguageManager().getSelected();
	}

	private static Path configFile() {
		return FMLPaths.CONFIGDIR.get().resolve(FILE_NAME);
	}
}
