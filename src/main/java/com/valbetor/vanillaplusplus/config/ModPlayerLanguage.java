/*
 * Stores and reads each player's chosen mod language as a code string under the vanillaplusplus
 * compound of the player's persistent data.
 */
package com.valbetor.vanillaplusplus.config;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public final class ModPlayerLanguage {
	private static final String LANGUAGE = "mod_language";

	private ModPlayerLanguage() {
	}

	public static ModLanguage get(Player player) {
		// A player with nothing stored reads an empty string, which fromCode turns into
		// FOLLOW_GAME.
		CompoundTag mod = player.getPersistentData().getCompound("vanillaplusplus");
		return ModLanguage.fromCode(mod.getString(LANGUAGE));
	}

	public static void set(Player player, ModLanguage language) {
		CompoundTag data = player.getPersistentData();
		CompoundTag mod = data.getCompound("vanillaplusplus");
		mod.putString(LANGUAGE, language.getCode());
		// The compound is put back because getCompound returns a new detached compound when the
		// key is missing.
		data.put("vanillaplusplus", mod);
	}
}
