/*
 * Chooses which stronghold-brick wall beside the portal should hold the guide's cell.
 * findWallPlacement measures the walkable distance from the portal centre in each horizontal
 * direction and takes the longest as the entrance if it reaches 3. It blocks corridor-like sides,
 * takes candidates beside the entrance, scores each candidate's wall, and drops any placement
 * whose footprint overlaps a corridor strip. findPortalFloorY supplies the floor height that every
 * probe uses. All probes treat unloaded positions as neither walkable nor brick, so the block
 * state is read only for loaded positions.
 */
package com.valbetor.vanillaplusplus.world;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Cálculo de la mejor pared para la celda del guía.
 */
public final class EndPortalCellPlacement {

    /**
     * With no side reaching 3 open steps, no entrance is assumed, and the candidates become the
     * two least open sides.
     */
    private static final int MIN_OPEN_PATH_FOR_ENTRANCE = 3;
    /** Los lados con al menos este camino abierto quedan prohibidos para la celda. */
    private static final int CORRIDOR_OPEN_PATH = 5;

    private EndPortalCellPlacement() {
    }

    /**
     * origin is the cell's corner at depth 0, width 0, height 0; intoWall and right are the axes
     * cellPos expects, and towardPortal is always intoWall's opposite.
     */
    public record Placement(BlockPos origin, Direction intoWall, Direction right, Direction towardPortal) {
    }

    /**
     * Returns two below the lowest frame collected near nearFrame (search argument 2), or two
     * below nearFrame when no frames are found. For example, frames at y=40 give floorY 38.
     */
    public static int findPortalFloorY(ServerLevel level, BlockPos nearFrame) {
        List<BlockPos> frames = EndPortalDetection.collectFramesNear(level, nearFrame, 2);
        if (frames.isEmpty()) {
            return nearFrame.getY() - 2;
        }
        int minY = frames.stream().mapToInt(Vec3i::getY).min().orElse(nearFrame.getY());
        return minY - 2;
    }

    public static Optional<Placement> findWallPlacement(ServerLevel level, BlockPos portalCenter, int floorY) {
        // The four horizontal directions are copied into an array, and openPaths[i] stays aligned
        // with horizontal[i]; the helper methods rely on that index pairing.
        Direction[] horizontal = Direction.Plane.HORIZONTAL.stream().toArray(Direction[]::new);
        int[] openPaths = new int[horizontal.length];
        int maxOpenPath = 0;

        for (int i = 0; i < horizontal.length; i++) {
            openPaths[i] = countOpenPath(level, portalCenter, floorY, horizontal[i]);
            maxOpenPath = Math.max(maxOpenPath, openPaths[i]);
        }

        Direction entranceDirection = findPrimaryEntrance(horizontal, openPaths);
        Set<Direction> blockedSides = findBlockedDirections(horizontal, openPaths, maxOpenPath, entranceDirection);
        List<Direction> candidates = findLateralCandidates(horizontal, openPaths, entranceDirection);

        // Because bestScore starts at -1 and a candidate must beat it strictly, any score below 0,
        // including scoreWall's -1 rejections, can never win. On ties the earlier candidate is
        // kept.
        Direction bestWall = null;
        int bestScore = -1;
        int bestDistance = 0;

        for (Direction towardWall : candidates) {
            if (blockedSides.contains(towardWall)) {
                continue;
            }

            int wallDistance = findWallDistance(level, portalCenter, floorY, towardWall);
            int score = scoreWall(level, portalCenter, floorY, towardWall, wallDistance);
            if (score <= bestScore) {
                continue;
            }

            Direction towardPortal = towardWall.getOpposite();
            Direction right = towardWall.getClockWise();
            BlockPos wallCenter = portalCenter.relative(towardWall, wallDistance).atY(floorY);
            BlockPos origin = wallCenter.relative(right, -(EndPortalCellBuilder.CELL_WIDTH / 2));
            Placement placement = new Placement(origin, towardWall, right, towardPortal);

            // The footprint overlap test runs only for a candidate that already beats the best
            // score, which skips building the 280-entry set for losing walls.
            if (blocksEntrancePath(level, portalCenter, floorY, placement, entranceDirection, blockedSides)) {
                continue;
            }

            bestScore = score;
            bestWall = towardWall;
            bestDistance = wallDistance;
        }

        if (bestWall == null || bestDistance <= 0) {
            return Optional.empty();
        }

        // The placement is rebuilt from bestWall and bestDistance with the same formulas as in the
        // loop, so it matches the one that passed blocksEntrancePath.
        Direction intoWall = bestWall;
        Direction towardPortal = intoWall.getOpposite();
        Direction right = intoWall.getClockWise();
        BlockPos wallCenter = portalCenter.relative(intoWall, bestDistance).atY(floorY);
        BlockPos origin = wallCenter.relative(right, -(EndPortalCellBuilder.CELL_WIDTH / 2));
        return Optional.of(new Placement(origin, intoWall, right, towardPortal));
    }

    /** Lado con el camino abierto más largo; null si no llega a MIN_OPEN_PATH_FOR_ENTRANCE. */
    private static Direction findPrimaryEntrance(Direction[] horizontal, int[] openPaths) {
        Direction best = null;
        int bestOpen = 0;
        for (int i = 0; i < horizontal.length; i++) {
            // Strict > keeps the first direction in HORIZONTAL order when two sides tie.
            if (openPaths[i] > bestOpen) {
                bestOpen = openPaths[i];
                best = horizontal[i];
            }
        }
        if (bestOpen < MIN_OPEN_PATH_FOR_ENTRANCE) {
            return null;
        }
        return best;
    }

    /**
     * A side is blocked if it is the entrance, if its path is at least 5, or if it is within 1 of
     * the longest path. For example, {6,2,1,2} blocks only the first side. {2,2,1,0} has a
     * threshold of 1, so only the 0 side stays free. If all four paths are 0, every side is
     * blocked and no placement results.
     */
    private static Set<Direction> findBlockedDirections(
            Direction[] horizontal,
            int[] openPaths,
            int maxOpenPath,
            Direction entranceDirection
    ) {
        Set<Direction> blocked = new HashSet<>();
        for (int i = 0; i < horizontal.length; i++) {
            Direction direction = horizontal[i];
            int open = openPaths[i];
            if (entranceDirection != null && direction == entranceDirection) {
                blocked.add(direction);
            }
            if (open >= CORRIDOR_OPEN_PATH || open >= maxOpenPath - 1) {
                blocked.add(direction);
            }
        }
        return blocked;
    }

    /**
     * With an entrance, the candidates are the two perpendicular sides, which may still be
     * blocked. Without one, they are the two least open sides; List.sort is stable, so ties keep
     * HORIZONTAL order.
     */
    private static List<Direction> findLateralCandidates(
            Direction[] horizontal,
            int[] openPaths,
            Direction entranceDirection
    ) {
        if (entranceDirection != null) {
            return List.of(entranceDirection.getClockWise(), entranceDirection.getCounterClockWise());
        }

        List<Direction> ranked = new ArrayList<>();
        for (int i = 0; i < horizontal.length; i++) {
            ranked.add(horizontal[i]);
        }
        ranked.sort(Comparator.comparingInt(direction -> {
            for (int i = 0; i < horizontal.length; i++) {
                if (horizontal[i] == direction) {
                    return openPaths[i];
                }
            }
            return Integer.MAX_VALUE;
        }));
        return ranked.subList(0, Math.min(2, ranked.size()));
    }

    /**
     * Rejects a placement if any footprint block falls inside a strip 7 wide (lat -3..3), 15 long
     * (dist 0..14) and CELL_HEIGHT tall. The strip starts at the portal centre and runs along the
     * entrance and along each blocked side. Footprint positions are stored as BlockPos.asLong
     * keys, so each sample is a hash lookup.
     */
    private static boolean blocksEntrancePath(
            ServerLevel level,
            BlockPos portalCenter,
            int floorY,
            Placement placement,
            Direction entranceDirection,
            Set<Direction> blockedSides
    ) {
        Set<Long> cellBlocks = collectCellBlocks(placement);
        List<Direction> checkDirections = new ArrayList<>();
        if (entranceDirection != null) {
            checkDirections.add(entranceDirection);
        }
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (blockedSides.contains(direction) && !checkDirections.contains(direction)) {
                checkDirections.add(direction);
            }
        }

        for (Direction checkDirection : checkDirections) {
            Direction corridorLateral = checkDirection.getClockWise();
            for (int dist = 0; dist <= 14; dist++) {
                BlockPos corridorCenter = portalCenter.relative(checkDirection, dist).atY(floorY);
                for (int lat = -3; lat <= 3; lat++) {
                    for (int h = 0; h < EndPortalCellBuilder.CELL_HEIGHT; h++) {
                        BlockPos sample = corridorCenter.relative(corridorLateral, lat).above(h);
                        if (cellBlocks.contains(sample.asLong())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private static Set<Long> collectCellBlocks(Placement placement) {
        Set<Long> blocks = new HashSet<>();
        for (int depth = 0; depth < EndPortalCellBuilder.CELL_DEPTH; depth++) {
            for (int width = 0; width < EndPortalCellBuilder.CELL_WIDTH; width++) {
                for (int height = 0; height < EndPortalCellBuilder.CELL_HEIGHT; height++) {
                    BlockPos pos = EndPortalCellBuilder.cellPos(
                            placement.origin(),
                            placement.intoWall(),
                            placement.right(),
                            depth,
                            width,
                            height
                    );
                    blocks.add(pos.asLong());
                }
            }
        }
        return blocks;
    }

    /**
     * Counts steps 1..14 where both floorY and the block above are passable. A solid non-brick
     * step is skipped without ending the count, so the result is not necessarily a contiguous run.
     * Brick at either height ends the scan: open, open, open, solid, open, then brick returns 4.
     */
    private static int countOpenPath(ServerLevel level, BlockPos center, int floorY, Direction toWall) {
        int open = 0;
        for (int d = 1; d <= 14; d++) {
            BlockPos floor = center.relative(toWall, d).atY(floorY);
            BlockPos feet = floor.above(1);
            if (isWalkable(level, floor) && isWalkable(level, feet)) {
                open++;
            } else if (isStrongholdStone(level, floor) || isStrongholdStone(level, feet)) {
                return open;
            }
        }
        return open;
    }

    /**
     * Returns the farthest d in 1..10 with brick at both floorY and floorY+1, not the nearest, or
     * 0 if there is none. For example, brick at d=4 and d=7 gives 7.
     */
    private static int findWallDistance(ServerLevel level, BlockPos center, int floorY, Direction toWall) {
        int last = 0;
        for (int d = 1; d <= 10; d++) {
            BlockPos check = center.relative(toWall, d).atY(floorY);
            if (isStrongholdStone(level, check) && isStrongholdStone(level, check.above(1))) {
                last = d;
            }
        }
        return last;
    }

    /**
     * The score is 3 per block of wall distance, plus 2 for each of the 7 positions behind the
     * wall that is loaded and not a portal frame, minus 4 per open step toward the wall. For
     * example, distance 5, all 7 behind counted and 3 open steps give 15+14−12 = 17.
     */
    private static int scoreWall(ServerLevel level, BlockPos center, int floorY, Direction toWall, int wallDistance) {
        if (wallDistance <= 0) {
            return -1;
        }

        BlockPos wallCenter = center.relative(toWall, wallDistance).atY(floorY);
        if (isEntranceWall(level, wallCenter, floorY, toWall, center)) {
            return -1;
        }

        int score = wallDistance * 3;

        for (int d = 1; d < 8; d++) {
            BlockPos behind = center.relative(toWall, wallDistance + d).atY(floorY);
            if (level.isLoaded(behind) && !level.getBlockState(behind).is(Blocks.END_PORTAL_FRAME)) {
                score += 2;
            }
        }

        int openToward = countOpenPath(level, center, floorY, toWall);
        score -= openToward * 4;

        return score;
    }

    /**
     * Both loop branches that don't find an open step break at once, so only the first block
     * beyond the wall decides the outside test. A wall within Manhattan distance 4 of the portal
     * also counts as an entrance when at least 3 of the 4 inward steps are open and at least 2 of
     * the 9 floor positions along it are passable.
     */
    private static boolean isEntranceWall(
            ServerLevel level,
            BlockPos wallCenter,
            int floorY,
            Direction towardWall,
            BlockPos portalCenter
    ) {
        int outsideOpen = 0;
        for (int d = 1; d <= 6; d++) {
            BlockPos outside = wallCenter.relative(towardWall, d).atY(floorY);
            BlockPos feet = outside.above(1);
            if (isWalkable(level, outside) && isWalkable(level, feet)) {
                outsideOpen++;
            } else if (isStrongholdStone(level, outside)) {
                break;
            } else {
                break;
            }
        }
        if (outsideOpen >= 1) {
            return true;
        }

        Direction towardPortal = towardWall.getOpposite();
        int insideOpen = 0;
        for (int d = 1; d <= 4; d++) {
            BlockPos inside = wallCenter.relative(towardPortal, d).atY(floorY);
            if (isWalkable(level, inside) && isWalkable(level, inside.above(1))) {
                insideOpen++;
            }
        }
        if (insideOpen >= 3 && wallCenter.distManhattan(portalCenter) <= 4) {
            Direction wallLateral = towardWall.getClockWise();
            int lateralOpen = 0;
            for (int lat = -4; lat <= 4; lat++) {
                BlockPos lateral = wallCenter.relative(wallLateral, lat).atY(floorY);
                if (isWalkable(level, lateral)) {
                    lateralOpen++;
                }
            }
            if (lateralOpen >= 2) {
                return true;
            }
        }

        return false;
    }

    /**
     * Any state that does not block motion counts as passable, not only air.
     */
    private static boolean isWalkable(ServerLevel level, BlockPos pos) {
        if (!level.isLoaded(pos)) {
            return false;
        }
        BlockState state = level.getBlockState(pos);
        return state.isAir() || !state.blocksMotion();
    }

    /**
     * Only plain, mossy and cracked stone bricks count; chiseled or infested variants are
     * different blocks and do not match.
     */
    private static boolean isStrongholdStone(ServerLevel level, BlockPos pos) {
        if (!level.isLoaded(pos)) {
            return false;
        }
        BlockState state = level.getBlockState(pos);
        return state.is(Blocks.STONE_BRICKS)
                || state.is(Blocks.MOSSY_STONE_BRICKS)
                || state.is(Blocks.CRACKED_STONE_BRICKS);
    }
}
