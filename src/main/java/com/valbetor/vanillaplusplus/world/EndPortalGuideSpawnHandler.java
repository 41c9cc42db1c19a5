/*
 * Every AUTO_SCAN_INTERVAL ticks in the Overworld, scans a box around each server player for End
 * portal frames and asks EndPortalCellBuilder to build a guide cell for each portal found. Frames
 * lead to a portal center through EndPortalDetection. Centers already in EndPortalGuideData, or
 * with a living guide within 16 blocks, are only recorded. A failed build puts the center in
 * pendingPortals, and later scans retry it until it is built or handled. forceScan runs the same
 * scan on demand and reports the outcome to the player.
 */
package com.valbetor.vanillaplusplus.world;

import com.valbetor.vanillaplusplus.entity.EndPortalGuideEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.FullChunkStatus;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Detecta portales del End cerca del jugador y genera la celda del guía.
 */
public final class EndPortalGuideSpawnHandler {

    /** Radio horizontal del escaneo alrededor del jugador. */
    private static final int PLAYER_SCAN_RADIUS = 24;

    /** Altura de búsqueda en autoescáneo. */
    private static final int SCAN_Y_RANGE = 32;

    /**
     * These set the size of the presence check. It uses the same box as the full scan but stops at
     * the first frame found.
     */
    private static final int FRAME_PROBE_RADIUS = 24;
    private static final int FRAME_PROBE_Y = 32;

    /** Ticks entre escaneos automáticos. */
    private static final int AUTO_SCAN_INTERVAL = 5;

    /**
     * Holds each player's position from the last check, compared to detect a jump of more than 16
     * blocks.
     */
    private static final ConcurrentHashMap<UUID, Vec3> lastPlayerPos = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<UUID, Integer> teleportCooldown = new ConcurrentHashMap<>();
    /** Portales donde la celda no pudo generarse del todo; se reintenta más tarde. */
    private static final ConcurrentHashMap<Long, Integer> pendingPortals = new ConcurrentHashMap<>();

    private EndPortalGuideSpawnHandler() {
    }

    /**
     * framesFound counts every frame block seen. portalsChecked counts frames that resolved to a
     * center not yet seen in this scan. built tells whether any cell was built, and message is the
     * text chosen for feedback.
     */
    public record ScanResult(int framesFound, int portalsChecked, boolean built, String message) {
    }

    /**
     * Resultado de intentar preparar la celda de un portal.
     */
    private enum SetupResult {
        /**
         * NO_PORTAL also covers a frame whose center was already seen in the same scan. That way,
         * several frames of one portal count once.
         */
        NO_PORTAL,
        ALREADY_HANDLED,
        BUILT,
        PENDING,
        FAILED
    }

    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (player.level().isClientSide || player.level().dimension() != Level.OVERWORLD) {
            return;
        }
        // Limits the work to one tick in five per player. With radius 24 and height 32, the box
        // holds 49 × 49 × 65 = 156,065 positions.
        if ((player.tickCount % AUTO_SCAN_INTERVAL) != 0) {
            return;
        }

        ServerLevel level = (ServerLevel) player.level();
        // Rooms without frames cost one pass and no saved-data lookup. The full scan and pending
        // retries run only when a frame is in range.
        if (hasFrameNearby(level, player.blockPosition())) {
            teleportCooldown.remove(player.getUUID());
            retryPendingPortals(level);
            scanAroundPlayer(level, player.blockPosition(), SCAN_Y_RANGE, null);
            return;
        }

        trackTeleportCooldown(player);
    }

    public static ScanResult forceScan(ServerLevel level, ServerPlayer player) {
        teleportCooldown.remove(player.getUUID());
        return scanAroundPlayer(level, player.blockPosition(), SCAN_Y_RANGE, player);
    }

    private static void retryPendingPortals(ServerLevel level) {
        if (pendingPortals.isEmpty()) {
            return;
        }

        EndPortalGuideData data = EndPortalGuideData.get(level);
        // An entry leaves the map only when the retry returns BUILT or ALREADY_HANDLED; NO_PORTAL
        // and PENDING keep it. retry=true skips the seen check, so the empty set passed in has no
        // effect.
        pendingPortals.entrySet().removeIf(entry -> {
            BlockPos center = BlockPos.of(entry.getKey());
            // trySetupPortal expects a frame position, so a frame near the stored center is looked
            // up first.
            BlockPos probe = EndPortalDetection.findAnyFrameNear(level, center);
            SetupResult result = trySetupPortal(level, data, new HashSet<>(), probe, true);
            return result == SetupResult.BUILT || result == SetupResult.ALREADY_HANDLED;
        });
    }

    private static boolean hasFrameNearby(ServerLevel level, BlockPos origin) {
        BlockPos.MutableBlockPos probe = new BlockPos.MutableBlockPos();
        int originY = origin.getY();
        for (int x = -FRAME_PROBE_RADIUS; x <= FRAME_PROBE_RADIUS; x++) {
            for (int z = -FRAME_PROBE_RADIUS; z <= FRAME_PROBE_RADIUS; z++) {
                for (int y = -FRAME_PROBE_Y; y <= FRAME_PROBE_Y; y++) {
                    probe.set(origin.getX() + x, originY + y, origin.getZ() + z);
                    // hasChunkAt guards getBlockState, so positions in unloaded chunks are skipped
                    // rather than read.
                    if (level.hasChunkAt(probe)
                            && level.getBlockState(probe).is(Blocks.END_PORTAL_FRAME)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static void trackTeleportCooldown(ServerPlayer player) {
        Vec3 current = player.position();
        Vec3 previous = lastPlayerPos.put(player.getUUID(), current);
        // 256 is 16 squared, so a move of more than 16 blocks between two checks (five ticks
        // apart) sets the cooldown to 40.
        if (previous != null && previous.distanceToSqr(current) > 256.0D) {
            teleportCooldown.put(player.getUUID(), 40);
        }
        // This counts down by one per check and drops the entry instead of storing zero. 40
        // becomes 39 in the same call, and after 39 more checks the value 1 maps to null, which
        // computeIfPresent treats as removal.
        teleportCooldown.computeIfPresent(player.getUUID(),
                (id, ticks) -> ticks > 1 ? ticks - 1 : null);
    }

    private static ScanResult scanAroundPlayer(ServerLevel level, BlockPos origin, int yRange,
                                              ServerPlayer feedbackPlayer) {
        EndPortalGuideData data = EndPortalGuideData.get(level);
        Set<Long> seen = new HashSet<>();
        BlockPos.MutableBlockPos scanPos = new BlockPos.MutableBlockPos();
        int originY = origin.getY();

        int framesFound = 0;
        int portalsChecked = 0;
        boolean built = false;

        for (int x = -PLAYER_SCAN_RADIUS; x <= PLAYER_SCAN_RADIUS; x++) {
            for (int z = -PLAYER_SCAN_RADIUS; z <= PLAYER_SCAN_RADIUS; z++) {
                for (int y = -yRange; y <= yRange; y++) {
                    scanPos.set(origin.getX() + x, originY + y, origin.getZ() + z);
                    if (!level.hasChunkAt(scanPos) || !level.getBlockState(scanPos).is(Blocks.END_PORTAL_FRAME)) {
                        continue;
                    }
                    framesFound++;
                    SetupResult result = trySetupPortal(level, data, seen, scanPos.immutable(), false);
                    if (result != SetupResult.NO_PORTAL) {
                        portalsChecked++;
                    }
                    if (result == SetupResult.BUILT) {
                        built = true;
                    }
                }
            }
        }

        // Messages are chosen in order: built, then no frames, then pending, then already handled.
        // The pending branch reads the shared map, so a portal left pending by an earlier scan
        // also selects it.
        String message;
        if (built) {
            message = "Celda del guía creada junto al portal del End.";
        } else if (framesFound == 0) {
            message = "No hay marcos del End cerca. Parate dentro de la sala del portal.";
        } else if (portalsChecked > 0 && !pendingPortals.isEmpty()) {
            message = "Portal detectado. La celda se está generando, esperá unos segundos.";
        } else if (portalsChecked > 0) {
            message = "Portal detectado pero la celda ya existía o estaba registrada.";
        } else {
            // This case is reached when frames were found but none resolved to a new center.
            message = "Se encontraron marcos pero no se pudo ubicar la celda. Explorá otra pared lateral del portal.";
        }

        // The automatic scan passes null, so only forceScan sends feedback. false puts the text in
        // chat rather than the action bar.
        if (feedbackPlayer != null) {
            feedbackPlayer.displayClientMessage(Component.literal(
                    "[Vanilla++] " + message), false);
        }

        return new ScanResult(framesFound, portalsChecked, built, message);
    }

    private static SetupResult trySetupPortal(ServerLevel level, EndPortalGuideData data,
                                              Set<Long> seenThisScan, BlockPos framePos, boolean retry) {
        // A frame that does not resolve to a center gives NO_PORTAL, and during a retry that keeps
        // the pending entry.
        BlockPos center = EndPortalDetection.findPortalCenter(level, framePos).orElse(null);
        if (center == null) {
            return SetupResult.NO_PORTAL;
        }

        long centerKey = center.asLong();
        // Outside retries, only the first frame of each portal in one scan goes further; its later
        // frames return NO_PORTAL.
        if (!retry && !seenThisScan.add(centerKey)) {
            return SetupResult.NO_PORTAL;
        }

        if (data.isHandled(center)) {
            pendingPortals.remove(centerKey);
            return SetupResult.ALREADY_HANDLED;
        }
        // A living guide within 16 blocks counts as an existing cell. The center is then recorded
        // so later scans skip the entity search.
        if (hasGuideNearby(level, center)) {
            data.markHandled(center);
            pendingPortals.remove(centerKey);
            return SetupResult.ALREADY_HANDLED;
        }

        if (EndPortalCellBuilder.tryBuild(level, center, framePos)) {
            data.markHandled(center);
            pendingPortals.remove(centerKey);
            return SetupResult.BUILT;
        }

        // Only the key is read by retryPendingPortals, so putting the same center again just keeps
        // it pending.
        pendingPortals.put(centerKey, 0);
        return SetupResult.PENDING;
    }

    public static boolean isChunkReady(ServerLevel level, BlockPos pos) {
        if (!level.hasChunkAt(pos)) {
            return false;
        }
        // Shifting the block x and z right by 4 gives chunk coordinates, and the shift rounds
        // down. For example, x = -17 gives chunk -2.
        LevelChunk chunk = level.getChunk(pos.getX() >> 4, pos.getZ() >> 4);
        // A loaded chunk is not enough; it counts as ready only once it reaches BLOCK_TICKING.
        return chunk.getFullStatus().isOrAfter(FullChunkStatus.BLOCK_TICKING);
    }

    /**
     * Checks each position that cellPos gives for the CELL_DEPTH × CELL_WIDTH × CELL_HEIGHT box.
     * It returns false at the first one whose chunk is not ready.
     */
    public static boolean areChunksReadyForCell(ServerLevel level, BlockPos origin,
                                                Direction intoWall, Direction right) {
        for (int depth = 0; depth < EndPortalCellBuilder.CELL_DEPTH; depth++) {
            for (int width = 0; width < EndPortalCellBuilder.CELL_WIDTH; width++) {
                for (int height = 0; height < EndPortalCellBuilder.CELL_HEIGHT; height++) {
                    BlockPos pos = EndPortalCellBuilder.cellPos(origin, intoWall, right, depth, width, height);
                    if (!isChunkReady(level, pos)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static boolean hasGuideNearby(ServerLevel level, BlockPos center) {
        // new AABB(center) is the one-block box at the center. Grown by 16 on each side, it spans
        // 33 blocks.
        AABB searchBox = new AABB(center).inflate(16.0D);
        List<EndPortalGuideEntity> guides = level.getEntitiesOfClass(
                EndPortalGuideEntity.class, searchBox, entity -> entity.isAlive());
        return !guides.isEmpty();
    }
}
