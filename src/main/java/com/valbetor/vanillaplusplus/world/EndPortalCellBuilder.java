/*
 * Carves a walled stone-brick room into the world, furnishes it with iron-bar windows, a bed, a
 * campfire and a lantern, then spawns the guide entity inside facing the portal. tryBuild gets the
 * floor height and the wall from EndPortalCellPlacement, while buildTestCellAt sets the room
 * directly from a position and a yaw; both finish in buildRoom. buildRoom checks chunk readiness
 * first, then carves the shell, then places details, then spawns the guide. Every position is
 * given as cell-local (depth, width, height) and converted by cellPos, which
 * EndPortalCellPlacement also uses to compute the same footprint.
 */
package com.valbetor.vanillaplusplus.world;

import com.valbetor.vanillaplusplus.VanillaPlusPlusMod;
import com.valbetor.vanillaplusplus.entity.EndPortalGuideEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.Vec3;

/**
 * Construye la celda del guía junto al portal del End: sala de 7×8×5 metida en la pared.
 */
public final class EndPortalCellBuilder {

    /**
     * Width runs along the right axis, and callers shift the origin back by CELL_WIDTH / 2 = 3, so
     * the centre column sits at width 3 and the room spans three blocks to each side.
     */
    public static final int CELL_WIDTH = 7;
    /** Profundidad hacia dentro de la pared (entrada en depth 0). */
    public static final int CELL_DEPTH = 8;
    /**
     * Height includes the floor layer at h=0 and the ceiling at h=4, which leaves three interior
     * layers of air.
     */
    public static final int CELL_HEIGHT = 5;

    private EndPortalCellBuilder() {
    }

    /**
     * The yaw gives the direction the player faces, which becomes towardPortal, so the room
     * extends behind the player; the origin shifts 3 blocks left so feetPos lands at width 3, the
     * middle of the entrance row. portalCenter is null, so the success log prints null for the
     * portal.
     */
    public static boolean buildTestCellAt(ServerLevel level, BlockPos feetPos, float yRot) {
        Direction towardPortal = Direction.fromYRot(yRot);
        Direction intoWall = towardPortal.getOpposite();
        Direction right = intoWall.getClockWise();
        BlockPos origin = feetPos.relative(right, -(CELL_WIDTH / 2));
        return buildRoom(level, origin, intoWall, right, towardPortal, null);
    }

    /**
     * The floor height is two below the lowest nearby frame, and portalCenter is moved to that
     * height before the wall search. The method returns false when no wall qualifies, when chunks
     * are not ready, or when the guide fails to spawn.
     */
    public static boolean tryBuild(ServerLevel level, BlockPos portalCenter, BlockPos nearFrame) {
        int floorY = EndPortalCellPlacement.findPortalFloorY(level, nearFrame);
        BlockPos centerOnFloor = portalCenter.atY(floorY);
        return EndPortalCellPlacement.findWallPlacement(level, centerOnFloor, floorY)
                .map(placement -> buildRoom(level, placement.origin(), placement.intoWall(),
                        placement.right(), placement.towardPortal(), portalCenter))
                .orElse(false);
    }

    private static boolean buildRoom(
            ServerLevel level,
            BlockPos origin,
            Direction intoWall,
            Direction right,
            Direction towardPortal,
            BlockPos portalCenter
    ) {
        // This check runs before any block is changed, so returning false here leaves the world
        // untouched.
        if (!EndPortalGuideSpawnHandler.areChunksReadyForCell(level, origin, intoWall, right)) {
            return false;
        }

        carveRoom(level, origin, intoWall, right);
        placeDetails(level, origin, intoWall, right);

        // The guide stands at depth 4, width 3, height 1, which puts it on the floor at the room's
        // centre line halfway in, facing the portal.
        BlockPos guideStand = cellPos(origin, intoWall, right, 4, CELL_WIDTH / 2, 1);
        EndPortalGuideEntity guide = EndPortalGuideEntity.spawnAt(
                level,
                Vec3.atBottomCenterOf(guideStand),
                towardPortal.toYRot()
        );
        // By this point the room has already been carved and furnished; a false result does not
        // undo those blocks.
        if (guide == null) {
            VanillaPlusPlusMod.LOGGER.warn("Celda creada pero falló el spawn del guía en {}", guideStand);
            return false;
        }

        VanillaPlusPlusMod.LOGGER.info("Celda del guía del End creada en {} (portal {})", guideStand, portalCenter);
        return true;
    }

    /**
     * The loop visits all 8×7×5 = 280 positions. The floor layer and every outer face, including
     * the entrance row at depth 0, become patterned brick, and only depths 1–6, widths 1–5 and
     * heights 1–3 (90 blocks) become air; placeDetails later replaces some wall blocks with bars.
     */
    private static void carveRoom(ServerLevel level, BlockPos origin, Direction intoWall, Direction right) {
        for (int d = 0; d < CELL_DEPTH; d++) {
            for (int w = 0; w < CELL_WIDTH; w++) {
                for (int h = 0; h < CELL_HEIGHT; h++) {
                    BlockPos pos = cellPos(origin, intoWall, right, d, w, h);
                    boolean entrance = d == 0;
                    boolean backWall = d == CELL_DEPTH - 1;
                    boolean sideWall = w == 0 || w == CELL_WIDTH - 1;
                    boolean ceiling = h == CELL_HEIGHT - 1;
                    boolean floor = h == 0;

                    if (floor) {
                        level.setBlock(pos, wallBlock(w, d, h), Block.UPDATE_ALL);
                    } else if (!entrance && !backWall && !sideWall && !ceiling) {
                        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                    } else {
                        level.setBlock(pos, wallBlock(w, d, h), Block.UPDATE_ALL);
                    }
                }
            }
        }
    }

    private static void placeDetails(ServerLevel level, BlockPos origin, Direction intoWall, Direction right) {
        int midW = CELL_WIDTH / 2;

        // Six bars fill widths 2–4 at heights 1 and 2 of the entrance wall, forming a 3×2 window;
        // here along is right, so the bars join sideways across the window.
        placeBars(level, cellPos(origin, intoWall, right, 0, midW - 1, 1), right, intoWall);
        placeBars(level, cellPos(origin, intoWall, right, 0, midW, 1), right, intoWall);
        placeBars(level, cellPos(origin, intoWall, right, 0, midW + 1, 1), right, intoWall);
        placeBars(level, cellPos(origin, intoWall, right, 0, midW - 1, 2), right, intoWall);
        placeBars(level, cellPos(origin, intoWall, right, 0, midW, 2), right, intoWall);
        placeBars(level, cellPos(origin, intoWall, right, 0, midW + 1, 2), right, intoWall);

        // The side-wall bars pass intoWall as along, so they join front to back in the plane of
        // the side wall.
        placeBars(level, cellPos(origin, intoWall, right, 3, 0, 1), intoWall, right);
        placeBars(level, cellPos(origin, intoWall, right, 3, 0, 2), intoWall, right);
        placeBars(level, cellPos(origin, intoWall, right, 2, CELL_WIDTH - 1, 1), intoWall, right);
        placeBars(level, cellPos(origin, intoWall, right, 4, CELL_WIDTH - 1, 1), intoWall, right);
        placeBars(level, cellPos(origin, intoWall, right, CELL_DEPTH - 2, CELL_WIDTH - 1, 2), intoWall, right);

        // The foot is at depth 2, width 1, and the head is one block toward the entrance at depth
        // 1. Both halves get FACING set to the direction from foot to head, each with its own
        // PART, so the two blocks form one bed.
        BlockPos bedFoot = cellPos(origin, intoWall, right, 2, 1, 1);
        BlockPos bedHead = bedFoot.relative(intoWall.getOpposite());
        level.setBlock(bedFoot, Blocks.ORANGE_BED.defaultBlockState()
                .setValue(BedBlock.FACING, intoWall.getOpposite())
                .setValue(BedBlock.PART, BedPart.FOOT), Block.UPDATE_ALL);
        level.setBlock(bedHead, Blocks.ORANGE_BED.defaultBlockState()
                .setValue(BedBlock.FACING, intoWall.getOpposite())
                .setValue(BedBlock.PART, BedPart.HEAD), Block.UPDATE_ALL);

        // The campfire sits on the floor at depth 5 on the middle column, and the block above it
        // is set to air.
        BlockPos campfirePos = cellPos(origin, intoWall, right, 5, 3, 1);
        level.setBlock(campfirePos, Blocks.CAMPFIRE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(campfirePos.above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);

        // The lantern replaces the ceiling brick at h=4 above depth 1 on the middle column.
        level.setBlock(cellPos(origin, intoWall, right, 1, 3, CELL_HEIGHT - 1),
                Blocks.SOUL_LANTERN.defaultBlockState(), Block.UPDATE_ALL);

        level.setBlock(cellPos(origin, intoWall, right, 4, 1, 0),
                wallBlock(1, 4, 0), Block.UPDATE_ALL);
        level.setBlock(cellPos(origin, intoWall, right, 4, 2, 0),
                wallBlock(2, 4, 0), Block.UPDATE_ALL);
    }

    private static void placeBars(ServerLevel level, BlockPos pos, Direction along, Direction across) {
        level.setBlock(pos, barsState(along, across), Block.UPDATE_ALL);
    }

    /**
     * Only along's axis sets the arms, and across does not affect the result. For example,
     * along=EAST gives east and west arms, while along=NORTH gives north and south.
     */
    private static BlockState barsState(Direction along, Direction across) {
        return Blocks.IRON_BARS.defaultBlockState()
                .setValue(IronBarsBlock.NORTH, along.getAxis() == Direction.Axis.Z)
                .setValue(IronBarsBlock.SOUTH, along.getAxis() == Direction.Axis.Z)
                .setValue(IronBarsBlock.EAST, along.getAxis() == Direction.Axis.X)
                .setValue(IronBarsBlock.WEST, along.getAxis() == Direction.Axis.X);
    }

    private static BlockState wallBlock(int w, int d, int h) {
        if (useMoss(w, d, h)) {
            return Blocks.MOSSY_STONE_BRICKS.defaultBlockState();
        }
        return Blocks.STONE_BRICKS.defaultBlockState();
    }

    private static boolean useMoss(int w, int d, int h) {
        // The pattern is deterministic, so the same cell coordinate always gets the same block.
        // For example, w=0, d=0, h=0 gives 0 % 4 = 0, which is mossy; w=1, d=4, h=0 gives 17+124 =
        // 141, and 141 % 4 = 1, which is plain. All inputs are non-negative, so the remainder is
        // never negative.
        return (w * 17 + d * 31 + h * 7) % 4 == 0;
    }

    /**
     * Depth steps along intoWall, width along right, and height upward. For example, origin
     * (0,64,0) with intoWall NORTH and right EAST, at depth 4, width 3, height 1, gives (3,65,-4).
     * It is package-private so the placement code can rebuild the identical footprint.
     */
    static BlockPos cellPos(BlockPos origin, Direction intoWall, Direction right, int depth, int width, int height) {
        return origin.relative(intoWall, depth).relative(right, width).above(height);
    }
}
