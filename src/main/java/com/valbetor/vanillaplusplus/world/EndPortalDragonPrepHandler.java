package com.valbetor.vanillaplusplus.world;

import com.valbetor.vanillaplusplus.cinematic.CinematicHandler;
import com.valbetor.vanillaplusplus.cinematic.DragonPrepCinematicHandler;
import com.valbetor.vanillaplusplus.kit.DragonPrepProgress;
import com.valbetor.vanillaplusplus.kit.EndKitChecker;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;

/**
 * Al usar un ojo de ender sobre un hueco vacío del marco, si el jugador aún no vio
 * la preparación del dragón, se cancela la colocación y se inicia esa cinemática.
 * Se actúa en ITEM_BEFORE_BLOCK, antes de que el ojo llegue a colocarse.
 */
public final class EndPortalDragonPrepHandler {

    private EndPortalDragonPrepHandler() {
    }

    public static void onUseItemOnBlock(UseItemOnBlockEvent event) {
        if (event.getLevel().isClientSide()) {
            return;
        }
        // Acts in ITEM_BEFORE_BLOCK, so a cancel here stops the interaction before the block or
        // the eye item gets its turn.
        if (event.getUsePhase() != UseItemOnBlockEvent.UsePhase.ITEM_BEFORE_BLOCK) {
            return;
        }
        if (!event.getItemStack().is(Items.ENDER_EYE)) {
            return;
        }

        BlockState clicked = event.getLevel().getBlockState(event.getPos());
        if (!clicked.is(Blocks.END_PORTAL_FRAME) || clicked.getValue(EndPortalFrameBlock.HAS_EYE)) {
            return;
        }

        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }

        if (!EndKitChecker.canPlacePortalEyes(player)) {
            return;
        }

        // During a cinematic every placement on an empty frame is refused, even for a player who
        // already saw the prep.
        if (CinematicHandler.isInCinematic(player)) {
            event.cancelWithResult(ItemInteractionResult.FAIL);
            return;
        }

        if (DragonPrepProgress.hasSeen(player)) {
            return;
        }

        // Solo cuando el recuento de huecos vacíos es exactamente 2
        int remaining = EndPortalDetection.countEmptyFrames(event.getLevel(), event.getPos());
        // Any other count lets the eye through. Once the prep has been seen, hasSeen returns
        // earlier and this count is never taken.
        if (remaining != 2) {
            return;
        }

        // Cancel first so the eye stays in hand and the frame stays empty while the cinematic
        // plays.
        event.cancelWithResult(ItemInteractionResult.FAIL);
        DragonPrepCinematicHandler.start(player);
    }
}
