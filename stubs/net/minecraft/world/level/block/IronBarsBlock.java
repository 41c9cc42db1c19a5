// Stand-in for Minecraft's IronBarsBlock.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class IronBarsBlock extends Block {
    public static final BooleanProperty NORTH = BooleanProperty.create("north");
    public static final BooleanProperty SOUTH = BooleanProperty.create("south");
    public static final BooleanProperty EAST = BooleanProperty.create("east");
    public static final BooleanProperty WEST = BooleanProperty.create("west");

    public IronBarsBlock() {
        // Defaults only the four sides; vanilla iron bars also carry a waterlogged property.
        super("iron_bars", true, Map.of(NORTH, false, SOUTH, false, EAST, false, WEST, false));
    }
}
