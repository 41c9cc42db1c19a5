/*
 * Stores one per-player flag in the player's persistent data, inside a mod compound, recording
 * whether the dragon-prep cinematic has been seen. hasSeen reads the flag, and markSeen and reset
 * write true or false.
 */
package com.valbetor.vanillaplusplus.kit;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public final class DragonPrepProgress {
    private static final String ROOT = "vanillaplusplus";
    private static final String SEEN = "dragon_prep_cinematic_seen";

    private DragonPrepProgress() {
    }

    public static boolean hasSeen(Player player) {
        // A missing compound or key reads as false, so a player with no stored data counts as not
        // having seen it.
        return player.getPersistentData().getCompound(ROOT).getBoolean(SEEN);
    }

    public static void markSeen(Player player) {
        CompoundTag root = player.getPersistentData();
        // getCompound returns a detached empty tag when the key is absent, so the put below is
        // what stores a first-time flag.
        CompoundTag modData = root.getCompound(ROOT);
        modData.putBoolean(SEEN, true);
        root.put(ROOT, modData);
    }

    public static void reset(Player player) {
        CompoundTag root = player.getPersistentData();
        CompoundTag modData = root.getCompound(ROOT);
        modData.putBoolean(SEEN, false);
        root.put(ROOT, modData);
    }
}
