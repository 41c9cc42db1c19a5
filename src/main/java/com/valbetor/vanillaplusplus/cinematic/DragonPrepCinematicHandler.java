/*
 * Runs the dragon-preparation cinematic. start freezes the player and tells their client to play
 * it; finish releases the player, records the cinematic as seen and then prepares everyone in the
 * same level. Preparation strips items through InventorySanitizer, grants an Infinity bow and one
 * arrow to anyone without a bow, and sends chat and action-bar messages. The type check in finish
 * ties each round of preparation to one matching freeze.
 */
package com.valbetor.vanillaplusplus.cinematic;

import com.valbetor.vanillaplusplus.config.ModTranslations;
import com.valbetor.vanillaplusplus.kit.DragonPrepProgress;
import com.valbetor.vanillaplusplus.kit.InventorySanitizer;
import com.valbetor.vanillaplusplus.network.StartDragonPrepPayload;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Limpieza de objetos para hacer trampa al dragón y entrega de un arco con infinity.
 */
public final class DragonPrepCinematicHandler {

    private DragonPrepCinematicHandler() {}

    public static void start(ServerPlayer player) {
        // Skips players who have already seen it or are frozen by any cinematic, so an active
        // END_KIT_GUIDE freeze is never overwritten.
        if (DragonPrepProgress.hasSeen(player) || CinematicHandler.isInCinematic(player)) {
            return;
        }
        CinematicHandler.freeze(player, CinematicHandler.Type.DRAGON_PREP);
        PacketDistributor.sendToPlayer(player, new StartDragonPrepPayload());
    }

    public static void finish(ServerPlayer jugadorQueTerminoCinematica) {
        // getActiveType returns null for players who are not frozen. A repeated or stray finish
        // therefore returns here, so cleaning and bow grants happen at most once per freeze.
        if (CinematicHandler.getActiveType(jugadorQueTerminoCinematica) != CinematicHandler.Type.DRAGON_PREP) {
            return;
        }
        CinematicHandler.release(jugadorQueTerminoCinematica);
        DragonPrepProgress.markSeen(jugadorQueTerminoCinematica);

        if (jugadorQueTerminoCinematica.level() instanceof ServerLevel nivelActual) {
            // Every player in the finisher's level is processed, not only the finisher. Players in
            // other levels are untouched.
            for (ServerPlayer jugadorRecibe : nivelActual.players()) {
                int cantidadEliminada = InventorySanitizer.removeDragonCheeseItems(jugadorRecibe);
                giveBowIfNeeded(jugadorRecibe);
                jugadorRecibe.displayClientMessage(
                        ModTranslations.text(jugadorRecibe, "message.vanillaplusplus.dragon_prep.inventory_cleaned"), false);
                // The second message goes to the action bar (overlay true) and only when something
                // was removed. For example, 3 removed items shows it and 0 does not.
                if (cantidadEliminada > 0) {
                    jugadorRecibe.displayClientMessage(
                            ModTranslations.text(jugadorRecibe, "message.vanillaplusplus.dragon_prep.items_removed"), true);
                }
            }
        }
    }

    private static void giveBowIfNeeded(ServerPlayer jugadorRecibe) {
        if (hasBow(jugadorRecibe)) {
            return;
        }

        ItemStack arco = new ItemStack(Items.BOW);
        HolderLookup.RegistryLookup<Enchantment> registroEncantamientos = jugadorRecibe.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT);
        ItemEnchantments.Mutable encantamientosArco = new ItemEnchantments.Mutable(
                arco.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));
        // Infinity level 1 is set on a mutable copy of the bow's current enchantments, which is
        // then stored back as an immutable component.
        encantamientosArco.set(registroEncantamientos.getOrThrow(Enchantments.INFINITY), 1);
        arco.set(DataComponents.ENCHANTMENTS, encantamientosArco.toImmutable());

        // add returns false when the stack does not fit. The item is then dropped at the player
        // instead of being lost.
        if (!jugadorRecibe.getInventory().add(arco)) {
            jugadorRecibe.drop(arco, false);
        }

        // A single arrow is enough, because Infinity needs one arrow present to shoot and does not
        // consume it.
        ItemStack municion = new ItemStack(Items.ARROW);
        if (!jugadorRecibe.getInventory().add(municion)) {
            jugadorRecibe.drop(municion, false);
        }
        jugadorRecibe.displayClientMessage(
                ModTranslations.text(jugadorRecibe, "message.vanillaplusplus.dragon_prep.bow_granted"), false);
    }

    private static boolean hasBow(ServerPlayer jugador) {
        // getContainerSize covers every inventory slot, including armor and offhand, so a bow
        // anywhere blocks the grant.
        for (int slot = 0; slot < jugador.getInventory().getContainerSize(); slot++) {
            ItemStack stack = jugador.getInventory().getItem(slot);
            if (containsBow(stack)) {
                return true;
            }
        }
        return false;
    }

    private static boolean containsBow(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        if (stack.is(Items.BOW)) {
            return true;
        }
        // Only bundles are opened, and only one level deep. A bow inside a bundle that is itself
        // inside a bundle is not found.
        BundleContents contents = stack.get(DataComponents.BUNDLE_CONTENTS);
        if (contents == null) {
            return false;
        }
        for (ItemStack inner : contents.items()) {
            if (inner.is(Items.BOW)) {
                return true;
            }
        }
        return false;
    }
}
