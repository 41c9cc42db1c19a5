package com.valbetor.vanillaplusplus.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;

/**
 * Encuentra marcos del portal del End y el anillo al que pertenecen: un hueco de 3×3
 * rodeado por 12 marcos a la misma altura (tres por lado, sin esquinas).
 */
public final class EndPortalDetection {

    private EndPortalDetection() {
    }

    public static List<BlockPos> collectFramesNear(Level level, BlockPos origin, int radius) {
        List<BlockPos> frames = new ArrayList<>();
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = origin.offset(x, y, z);
                    if (isFrame(level, pos)) {
                        frames.add(pos);
                    }
                }
            }
        }
        return frames;
    }

    /** Centro del portal cuyo anillo contiene el marco; vacío si el anillo no está completo. */
    public static Optional<BlockPos> findPortalCenter(Level level, BlockPos framePos) {
        if (!isFrame(level, framePos)) {
            return Optional.empty();
        }
        // Un marco de un lado deja el centro dos bloques hacia dentro y a -1, 0 o +1 a lo largo del lado.
        for (Direction inward : Direction.Plane.HORIZONTAL) {
            for (int along = -1; along <= 1; along++) {
                BlockPos center = framePos.relative(inward, 2).relative(inward.getClockWise(), along);
                if (ringPositions(center).stream().allMatch(pos -> isFrame(level, pos))) {
                    return Optional.of(center);
                }
            }
        }
        return Optional.empty();
    }

    /** Un marco del anillo alrededor del centro; el centro mismo si no queda ninguno. */
    public static BlockPos findAnyFrameNear(Level level, BlockPos center) {
        for (BlockPos pos : ringPositions(center)) {
            if (isFrame(level, pos)) {
                return pos;
            }
        }
        return center;
    }

    /** Marcos del anillo sin ojo; 0 si no hay portal. */
    public static int countEmptyFrames(Level level, BlockPos framePos) {
        return findPortalCenter(level, framePos)
                .map(center -> (int) ringPositions(center).stream()
                        .filter(pos -> !level.getBlockState(pos).getValue(EndPortalFrameBlock.HAS_EYE))
                        .count())
                .orElse(0);
    }

    private static List<BlockPos> ringPositions(BlockPos center) {
        List<BlockPos> ring = new ArrayList<>();
        for (Direction side : Direction.Plane.HORIZONTAL) {
            for (int along = -1; along <= 1; along++) {
                ring.add(center.relative(side, 2).relative(side.getClockWise(), along));
            }
        }
        return ring;
    }

    private static boolean isFrame(Level level, BlockPos pos) {
        return level.getBlockState(pos).is(Blocks.END_PORTAL_FRAME);
    }
}
