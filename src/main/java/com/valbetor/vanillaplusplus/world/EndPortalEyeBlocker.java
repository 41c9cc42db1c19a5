/*
 * Cancels placing an ender eye into an empty End portal frame on the server unless
 * EndKitChecker.canPlacePortalEyes allows it. A player in a cinematic is refused placement
 * whatever their kit. Each refusal shows one action-bar message, chosen by the armor check. A
 * player who wears the full kit armor but still fails is told about the blessed sword instead.
 */
package com.valbetor.vanillaplusplus.world;

import com.valbetor.vanillaplusplus.cinematic.CinematicHandler;
import com.valbetor.vanillaplusplus.config.ModTranslations;
import com.valbetor.vanillaplusplus.kit.EndKitChecker;

import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;

/**
 * Impide colocar ojos de ender en el portal del End salvo con kit + espada bendecida.
 */
public final class EndPortalEyeBlocker {

    private EndPortalEyeBlocker() {
    }

    public static void onUseItemOnBlock(UseItemOnBlockEvent event) {
        if (event.getLevel().isClientSide()) {
            return;
        }
        // Only the ITEM_AFTER_BLOCK phase is handled. A frame that already holds an eye is skipped
        // below, so only empty slots are guarded.
        if (event.getUsePhase() != UseItemOnBlockEvent.UsePhase.ITEM_AFTER_BLOCK) {
            return;
        }
        if (!event.getItemStack().is(Items.ENDER_EYE)) {
            return;
        }

        BlockState clicked = event.getLevel().getBlockState(event.getPos());
        if (!clicked.is(Blocks.END_PORTAL_FRAME)) {
            return;
        }
        if (clicked.getValue(EndPortalFrameBlock.HAS_EYE)) {
            return;
        }

        Player player = event.getPlayer();
        if (player == null) {
            return;
        }

        // This check runs before the kit test, so even a player who meets the kit rule cannot
        // place an eye during a cinematic.
        if (CinematicHandler.isInCinematic(player)) {
            event.cancelWithResult(ItemInteractionResult.FAIL);
            return;
        }

        if (EndKitChecker.canPlacePortalEyes(player)) {
            return;
        }

        event.cancelWithResult(ItemInteractionResult.FAIL);

        // Passing true as the second argument shows the text in the action bar rather than in
        // chat.
        if (!EndKitChecker.hasFullArmorEquipped(player)) {
            player.displayClientMessage(ModTranslations.text(player,
                    "message.vanillaplusplus.end_portal.need_kit_armor"), true);
        } else {
            player.displayClientMessage(ModTranslations.text(player,
                    "message.vanillaplusplus.end_portal.need_blessed_sword"), true);
        }
    }
}
