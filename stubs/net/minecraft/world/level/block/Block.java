// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;

    private final String name;
    private final boolean blocksMotion;
    private final BlockState defaultState;

    public Block(String name, boolean blocksMotion) {
        this(name, blocksMotion, Map.of());
    }

    protected Block(String name, boolean blocksMotion, Map<Property<?>, Comparable<?>> defaults) {
        this.name = name;
        this.blocksMotion = blocksMotion;
        this.defaultState = new BlockState(this, defaults);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public boolean isAir() {
        // Only the one AIR block counts; vanilla also treats cave and void air as air.
        return this == Blocks.AIR;
    }

    public boolean blocksMotion() {
        return blocksMotion;
    }

    @Override
    public String toString() {
        return "Block{minecraft:" + name + "}";
    }
}
