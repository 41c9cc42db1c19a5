// Stand-in for Minecraft's EndPortalFrameBlock.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class EndPortalFrameBlock extends Block {
    public static final DirectionProperty FACING = DirectionProperty.create("facing");
    public static final BooleanProperty HAS_EYE = BooleanProperty.create("eye");

    public EndPortalFrameBlock() {
        super("end_portal_frame", true, Map.of(FACING, Direction.NORTH, HAS_EYE, false));
    }
}
