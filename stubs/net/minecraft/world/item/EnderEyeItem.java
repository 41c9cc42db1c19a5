// Stand-in for Minecraft's EnderEyeItem.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;

public class EnderEyeItem extends Item {
    public EnderEyeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockState state = level.getBlockState(context.getClickedPos());
        if (!state.is(Blocks.END_PORTAL_FRAME) || state.getValue(EndPortalFrameBlock.HAS_EYE)) {
            return InteractionResult.PASS;
        }
        // Only sets the eye and uses one up; vanilla also plays a sound and opens the portal once
        // the frame ring is full.
        level.setBlock(context.getClickedPos(), state.setValue(EndPortalFrameBlock.HAS_EYE, true), Block.UPDATE_CLIENTS);
        context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
