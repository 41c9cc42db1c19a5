// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block("air", false);
    public static final Block STONE = new Block("stone", true);
    public static final Block STONE_BRICKS = new Block("stone_bricks", true);
    public static final Block MOSSY_STONE_BRICKS = new Block("mossy_stone_bricks", true);
    public static final Block CRACKED_STONE_BRICKS = new Block("cracked_stone_bricks", true);
    public static final Block END_PORTAL_FRAME = new EndPortalFrameBlock();
    public static final Block IRON_BARS = new IronBarsBlock();
    public static final Block ORANGE_BED = new BedBlock("orange_bed");
    /**
     * A plain block in this stub, without the behaviour of vanilla's campfire and lantern block
     * classes.
     */
    public static final Block CAMPFIRE = new Block("campfire", true);
    public static final Block SOUL_LANTERN = new Block("soul_lantern", true);

    private Blocks() {
    }
}
