package com.valbetor.vanillaplusplus.kit;

import com.valbetor.vanillaplusplus.ModItems;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class EndKitChecker {
    private EndKitChecker() {
    }

    public static boolean hasFullArmorEquipped(Player player) {
        return player.getItemBySlot(EquipmentSlot.HEAD).is((Item) ModItems.END_GUARD_HELMET.get())
                && player.getItemBySlot(EquipmentSlot.CHEST).is((Item) ModItems.END_TRIAL_CHESTPLATE.get())
                && player.getItemBySlot(EquipmentSlot.LEGS).is((Item) ModItems.END_WARDEN_LEGGINGS.get())
                && player.getItemBySlot(EquipmentSlot.FEET).is((Item) ModItems.END_WITHER_BOOTS.get());
    }

    public static boolean hasFullyBlessedSword(Player player) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.is((Item) ModItems.END_ELEMENTAL_SWORD.get()) && SwordBlessing.isFullyBlessed(stack)) {
                return true;
            }
        }
        return false;
    }

    public static boolean canPlacePortalEyes(Player player) {
        return hasFullArmorEquipped(player) && hasFullyBlessedSword(player);
    }
}
