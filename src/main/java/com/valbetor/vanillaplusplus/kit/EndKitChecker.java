/*
 * Decides whether a player may place portal eyes. All four kit armor pieces must be worn in their
 * matching slots, and a fully blessed elemental sword must be somewhere in the inventory.
 */
package com.valbetor.vanillaplusplus.kit;

import com.valbetor.vanillaplusplus.ModItems;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class EndKitChecker {
    private EndKitChecker() {
    }

    public static boolean hasFullArmorEquipped(Player player) {
        return player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.END_GUARD_HELMET.get())
                && player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.END_TRIAL_CHESTPLATE.get())
                && player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.END_WARDEN_LEGGINGS.get())
                && player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.END_WITHER_BOOTS.get());
    }

    public static boolean hasFullyBlessedSword(Player player) {
        // Scans every index up to the container size, so the sword counts wherever it sits, and
        // returns at the first blessed match.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.is(ModItems.END_ELEMENTAL_SWORD.get()) && SwordBlessing.isFullyBlessed(stack)) {
                return true;
            }
        }
        return false;
    }

    public static boolean canPlacePortalEyes(Player player) {
        // Armor is checked first, so the inventory scan runs only when the full set is worn.
        return hasFullArmorEquipped(player) && hasFullyBlessedSword(player);
    }
}
