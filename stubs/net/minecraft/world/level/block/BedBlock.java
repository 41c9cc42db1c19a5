// Stand-in for Minecraft's BedBlock.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class BedBlock extends Block {
    public static final DirectionProperty FACING = DirectionProperty.create("facing");
    public static final EnumProperty<BedPart> PART = EnumProperty.create("part", BedPart.class);

    public BedBlock(String name) {
        // Only facing and part; vanilla beds also have an occupied property.
        super(name, true, Map.of(FACING, Direction.NORTH, PART, BedPart.FOOT));
    }
}
