/*
 * Runs the End kit guide cinematic. start freezes the player under END_KIT_GUIDE and tells their
 * client to play it, unless the dialog is already complete or another cinematic is active. finish
 * releases the player, marks the dialog complete and grants the starter sword.
 */
package com.valbetor.vanillaplusplus.cinematic;

import com.valbetor.vanillaplusplus.kit.EndKitDialogProgress;
import com.valbetor.vanillaplusplus.network.StartEndKitGuidePayload;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Coordina la cinemática y la entrega de la espada inicial para el End.
 */
public final class EndKitGuideCinematicHandler {

    private EndKitGuideCinematicHandler() {}

    public static void start(ServerPlayer player) {
        if (EndKitDialogProgress.isComplete(player) || CinematicHandler.isInCinematic(player)) {
            return;
        }
        CinematicHandler.freeze(player, CinematicHandler.Type.END_KIT_GUIDE);
        PacketDistributor.sendToPlayer(player, new StartEndKitGuidePayload());
    }

    public static void finish(ServerPlayer player) {
        // Only a player frozen under this type gets past this check, so a repeated finish cannot
        // grant a second sword.
        if (CinematicHandler.getActiveType(player) != CinematicHandler.Type.END_KIT_GUIDE) {
            return;
        }
        CinematicHandler.release(player);
        EndKitDialogProgress.markComplete(player);
        EndKitDialogProgress.grantStarterSword(player);
    }
}
