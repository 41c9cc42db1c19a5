package com.valbetor.vanillaplusplus.config;

/**
 * Idioma de los textos del mod. FOLLOW_GAME sigue el idioma del juego.
 */
public enum ModLanguage {
	FOLLOW_GAME("follow"),
	ENGLISH("en"),
	SPANISH("es");

	private final String code;

	ModLanguage(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Null, empty or unknown codes all fall back to FOLLOW_GAME, so a stored value never fails to
	 * parse.
	 */
	public static ModLanguage fromCode(String code) {
		if (code == null || code.isEmpty()) {
			return FOLLOW_GAME;
		}
		for (ModLanguage language : values()) {
			if (language.code.equals(code)) {
				return language;
			}
		}
		return FOLLOW_GAME;
	}

	/**
	 * Siguiente opción en el ciclo: idioma del juego, inglés, español y de nuevo
	 * idioma del juego.
	 */
	public ModLanguage next() {
		return switch (this) {
			case FOLLOW_GAME -> ENGLISH;
			case ENGLISH -> SPANISH;
			case SPANISH -> FOLLOW_GAME;
		};
	}

	/** Código de archivo lang del mod (assets/vanillaplusplus/lang/). */
	public String langFile() {
		// FOLLOW_GAME is resolved first, so its branch is never reached. It only keeps the switch
		// exhaustive.
		return switch (resolveDirect()) {
			case FOLLOW_GAME -> "en_us";
			case ENGLISH -> "en_us";
			case SPANISH -> "es_es";
		};
	}

	/**
	 * Maps FOLLOW_GAME to ENGLISH without reading the game language. resolveClientLanguage does
	 * that.
	 */
	public ModLanguage resolveDirect() {
		return this == FOLLOW_GAME ? ENGLISH : this;
	}
}
