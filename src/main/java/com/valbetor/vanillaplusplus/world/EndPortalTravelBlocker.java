/*
 * Cancels a server player's travel into the End unless EndKitChecker.canPlacePortalEyes allows it,
 * using the same rule that guards eye placement. Non-player entities and other dimensions pass
 * through untouched.
 */
package com.valbetor.vanillaplusplus.world;

import com.valbetor.vanillaplusplus.config.ModTranslations;
import com.valbetor.vanillaplusplus.kit.EndKitChecker;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;

/**
 * Impide viajar al End por portal sin kit + espada bendecida.
 */
public final class EndPortalTravelBlocker {

    private EndPortalTravelBlocker() {
    }

    public static void onTravelToDimension(EntityTravelToDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (event.getDimension() != Level.END) {
            return;
        }

        if (EndKitChecker.canPlacePortalEyes(player)) {
            return;
        }

        // Cancelling the event stops the dimension change, and the player stays where they are.
        event.setCanceled(true);

        // When the armor check passes, the player is told about the blessed sword; otherwise they
        // are told about the kit armor. Either message goes to the action bar.
        if (!EndKitChecker.hasFullArmorEquipped(player)) {
            player.displayClientMessage(ModTranslations.text(player,
                    "message.vanillaplusplus.end_portal.need_kit_armor"), true);
        } else {
            player.displayClientMessage(ModTranslations.text(player,
                    "message.vanillaplusplus.end_portal.need_blessed_sword"), true);
        }
    }
}
