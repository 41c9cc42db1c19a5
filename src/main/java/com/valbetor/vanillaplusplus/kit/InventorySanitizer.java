/*
 * Strips spawn eggs and items in several wooden, wool and bed tags from a player's inventory,
 * including items stored inside bundles, and returns how many individual items were removed.
 * sanitizeStack handles one stack: it either empties the stack in place or rebuilds a bundle
 * through sanitizeBundle. sanitizeBundle calls back into sanitizeStack, so bundles nested in
 * bundles are filtered too.
 */
package com.valbetor.vanillaplusplus.kit;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.BundleContents;

public final class InventorySanitizer {
    private InventorySanitizer() {
    }

    public static int removeDragonCheeseItems(Player player) {
        int removed = 0;

        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.isEmpty()) {
                continue;
            }

            // sanitizeStack mutates the inventory's own stack. When its count drops to zero, the
            // slot is explicitly reset to EMPTY.
            int removedFromStack = sanitizeStack(stack);
            if (removedFromStack > 0) {
                removed += removedFromStack;
                if (stack.isEmpty()) {
                    player.getInventory().setItem(i, ItemStack.EMPTY);
                }
            }
        }

        return removed;
    }

    private static int sanitizeStack(ItemStack stack) {
        BundleContents bundleContents = stack.get(DataComponents.BUNDLE_CONTENTS);
        // A bundle with contents is filtered rather than tested itself, so the bundle stays and
        // only its removed contents are counted.
        if (bundleContents != null && !bundleContents.isEmpty()) {
            return sanitizeBundle(stack, bundleContents);
        }

        if (shouldRemove(stack)) {
            // The whole stack size is counted. For example, 32 oak planks add 32 to the total.
            int count = stack.getCount();
            stack.setCount(0);
            return count;
        }

        return 0;
    }

    private static int sanitizeBundle(ItemStack bundleStack, BundleContents bundleContents) {
        int removed = 0;
        List<ItemStack> filtered = new ArrayList<>();

        for (ItemStack inner : bundleContents.items()) {
            // Inner stacks are copied before sanitizing, and the surviving copies form a new
            // BundleContents. For example, a bundle holding 10 planks, 2 spawn eggs and 1 stone
            // returns 12 and keeps only the stone.
            ItemStack copy = inner.copy();
            removed += sanitizeStack(copy);
            if (!copy.isEmpty()) {
                filtered.add(copy);
            }
        }

        // The bundle component is replaced even when nothing inside was removed.
        bundleStack.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(filtered));
        return removed;
    }

    private static boolean shouldRemove(ItemStack stack) {
        // Guards the recursion, because an empty copy would otherwise be tested against the tags.
        if (stack.isEmpty()) {
            return false;
        }

        if (stack.getItem() instanceof SpawnEggItem) {
            return true;
        }

        return stack.is(ItemTags.PLANKS)
                || stack.is(ItemTags.LOGS)
                || stack.is(ItemTags.WOOL)
                || stack.is(ItemTags.WOODEN_SLABS)
                || stack.is(ItemTags.WOODEN_STAIRS)
                || stack.is(ItemTags.BAMBOO_BLOCKS)
                || stack.is(ItemTags.BEDS);
    }
}
