/*
 * Adds a kit armor piece to the loot of the elder guardian, warden and wither when a player is
 * credited with the kill. It then tells the killer in chat and plays a challenge sound at the mob.
 * getKitDrop picks the item by entity type, and an empty result ends the handler, so
 * dropMessageKey is only reached for those three types. Work happens on the server side only.
 */
package com.valbetor.vanillaplusplus.kit;

import com.valbetor.vanillaplusplus.ModItems;
import com.valbetor.vanillaplusplus.config.ModTranslations;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public final class EndKitDropHandler {
    private EndKitDropHandler() {
    }

    public static void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity().level().isClientSide()) {
            return;
        }

        // Only deaths whose damage source names a player as the causing entity get the bonus.
        // Other deaths return here.
        if (!(event.getSource().getEntity() instanceof Player player)) {
            return;
        }

        ItemStack drop = getKitDrop(event.getEntity().getType());
        if (drop.isEmpty()) {
            return;
        }

        // The item spawns at the dead mob's position and joins the event's drop list, so it lands
        // alongside the normal loot.
        ItemEntity itemEntity = new ItemEntity(
                event.getEntity().level(),
                event.getEntity().getX(),
                event.getEntity().getY(),
                event.getEntity().getZ(),
                drop);
        // Applies the standard pickup delay, so the new item entity cannot be collected the
        // instant it appears.
        itemEntity.setDefaultPickUpDelay();
        event.getDrops().add(itemEntity);

        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.displayClientMessage(
                    ModTranslations.text(serverPlayer, dropMessageKey(event.getEntity().getType())),
                    false);
            if (serverPlayer.level() instanceof ServerLevel serverLevel) {
                // Passing null as the player makes the sound audible to everyone nearby, the
                // killer included.
                serverLevel.playSound(
                        null,
                        event.getEntity().blockPosition(),
                        SoundEvents.UI_TOAST_CHALLENGE_COMPLETE,
                        SoundSource.PLAYERS,
                        0.8F,
                        1.0F);
            }
        }
    }

    private static ItemStack getKitDrop(EntityType<?> type) {
        if (type == EntityType.ELDER_GUARDIAN) {
            return new ItemStack(ModItems.END_GUARD_HELMET.get());
        }
        if (type == EntityType.WARDEN) {
            return new ItemStack(ModItems.END_WARDEN_LEGGINGS.get());
        }
        if (type == EntityType.WITHER) {
            return new ItemStack(ModItems.END_WITHER_BOOTS.get());
        }
        return ItemStack.EMPTY;
    }

    private static String dropMessageKey(EntityType<?> type) {
        if (type == EntityType.ELDER_GUARDIAN) {
            return "message.vanillaplusplus.drop.helmet";
        }
        if (type == EntityType.WARDEN) {
            return "message.vanillaplusplus.drop.leggings";
        }
        // The boots key is the fallback and covers the wither. Any other type reaching here would
        // also get the boots message.
        return "message.vanillaplusplus.drop.boots";
    }
}
