/*
 * Starts the guide cinematic when a server player comes within ZONE_RADIUS of an
 * EndPortalGuideEntity or interacts with one. This happens only while the kit dialog is not
 * complete and no cinematic is running. onPlayerTick keeps each player's zone state from the last
 * tick, so walking into the zone fires once rather than every tick. After completion, onInteract
 * shows a short "already told" line instead.
 */
package com.valbetor.vanillaplusplus.world;

import com.valbetor.vanillaplusplus.cinematic.CinematicHandler;
import com.valbetor.vanillaplusplus.cinematic.EndKitGuideCinematicHandler;
import com.valbetor.vanillaplusplus.entity.EndPortalGuideEntity;
import com.valbetor.vanillaplusplus.kit.EndKitDialogProgress;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Inicia el diálogo del guía del portal cuando el jugador entra en su zona o interactúa con él.
 */
public final class EndPortalGuideDialogHandler {

    private static final double ZONE_RADIUS = 4.0D;
    private static final int SHORT_DIALOG_TICKS = 100;

    private static final Map<UUID, Boolean> wasInGuideZone = new ConcurrentHashMap<>();

    private EndPortalGuideDialogHandler() {
    }

    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        EndPortalGuideEntity guide = findNearbyGuide(player);
        boolean inZone = guide != null;
        boolean wasIn = wasInGuideZone.getOrDefault(player.getUUID(), false);

        // This is an edge trigger: the cinematic starts only on the tick where inZone turns true
        // after being false. Staying in the zone does not restart it, even after the cinematic
        // ends.
        if (inZone && !wasIn && !EndKitDialogProgress.isComplete(player)
                && !CinematicHandler.isInCinematic(player)) {
            EndKitGuideCinematicHandler.start(player);
        }

        wasInGuideZone.put(player.getUUID(), inZone);
    }

    /**
     * SHORT_DIALOG_TICKS is 100 ticks, which is five seconds at 20 ticks per second.
     */
    public static void onInteract(ServerPlayer player, EndPortalGuideEntity guide) {
        if (EndKitDialogProgress.isComplete(player)) {
            guide.showDialog(player,
                    "message.vanillaplusplus.end_portal_guide.dialog.already_told",
                    SHORT_DIALOG_TICKS);
            return;
        }
        if (!CinematicHandler.isInCinematic(player)) {
            EndKitGuideCinematicHandler.start(player);
        }
    }

    private static EndPortalGuideEntity findNearbyGuide(ServerPlayer player) {
        // The box grows four blocks on every side of the player's hitbox. The distance check below
        // trims it to a radius of four around the player.
        AABB search = player.getBoundingBox().inflate(ZONE_RADIUS);
        List<EndPortalGuideEntity> guides = player.serverLevel().getEntitiesOfClass(
                EndPortalGuideEntity.class, search, entity -> true);

        EndPortalGuideEntity closest = null;
        // Starting at 16 (4 squared) means a guide counts only at a squared distance of 16 or
        // less. With <=, a tie replaces the earlier guide with the later one.
        double closestDistSq = ZONE_RADIUS * ZONE_RADIUS;
        for (EndPortalGuideEntity guide : guides) {
            double distSq = guide.distanceToSqr(player);
            if (distSq <= closestDistSq) {
                closestDistSq = distSq;
                closest = guide;
            }
        }
        return closest;
    }
}
