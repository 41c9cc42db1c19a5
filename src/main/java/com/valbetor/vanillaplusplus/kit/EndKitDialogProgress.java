/*
 * Keeps two per-player flags in the shared mod compound of persistent data. One marks the end-kit
 * cinematic as complete and the other records that the starter sword was handed out.
 * grantStarterSword reads the sword flag so it gives the sword at most once, until reset clears
 * both flags.
 */
package com.valbetor.vanillaplusplus.kit;

import com.valbetor.vanillaplusplus.ModItems;
import com.valbetor.vanillaplusplus.config.ModTranslations;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Persistent flags used by the end-exploration cinematic system.
 */
public final class EndKitDialogProgress {
    private static final String ROOT = "vanillaplusplus";
    private static final String COMPLETE = "end_kit_cinematic_seen";
    private static final String SWORD_GRANTED = "end_kit_sword_granted";

    private EndKitDialogProgress() {
    }

    public static boolean isComplete(Player player) {
        return player.getPersistentData().getCompound(ROOT).getBoolean(COMPLETE);
    }

    public static void markComplete(Player player) {
        CompoundTag root = player.getPersistentData();
        // getCompound returns a detached empty tag when the key is missing, so this put is what
        // stores a first-time flag.
        CompoundTag modData = root.getCompound(ROOT);
        modData.putBoolean(COMPLETE, true);
        root.put(ROOT, modData);
    }

    public static void grantStarterSword(ServerPlayer player) {
        // Once the flag is set, every later call returns here, so no second sword is given.
        if (hasGrantedSword(player)) {
            return;
        }

        ItemStack starterSword = new ItemStack(ModItems.END_ELEMENTAL_SWORD.get());
        // If the inventory cannot take the sword, it is dropped at the player instead, so the
        // grant still hands over an item.
        if (!player.getInventory().add(starterSword)) {
            player.drop(starterSword, false);
        }

        // The flag is written only after the sword has been added or dropped, so it marks a
        // completed grant.
        CompoundTag root = player.getPersistentData();
        CompoundTag modData = root.getCompound(ROOT);
        modData.putBoolean(SWORD_GRANTED, true);
        root.put(ROOT, modData);

        // Passing false sends the notice to chat rather than the action bar.
        player.displayClientMessage(
                ModTranslations.text(player, "message.vanillaplusplus.end_portal_guide.cinematic.sword_received"),
                false);
    }

    private static boolean hasGrantedSword(Player player) {
        return player.getPersistentData().getCompound(ROOT).getBoolean(SWORD_GRANTED);
    }

    /**
     * Resets all persistent dialog/cinematic flags for a player.
     * This allows replaying the cinematic and re-receiving the starter sword.
     */
    public static void reset(Player player) {
        CompoundTag root = player.getPersistentData();
        CompoundTag modData = root.getCompound(ROOT);
        modData.putBoolean(COMPLETE, false);
        modData.putBoolean(SWORD_GRANTED, false);
        root.put(ROOT, modData);
    }
}
