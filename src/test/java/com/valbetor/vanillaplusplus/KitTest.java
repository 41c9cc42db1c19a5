/*
 * Tests the kit rewards. The elder guardian, warden and wither drop their armour piece only when a
 * player killed them, each with a chat line and a challenge sound. Snowy, savanna and plains
 * villagers each bless the End sword once until it holds Looting V. A jungle villager and the
 * portal guide give no blessing, and with an empty hand a villager opens trading as usual.
 */
package com.valbetor.vanillaplusplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valbetor.vanillaplusplus.kit.SwordBlessing;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import org.junit.jupiter.api.Test;

class KitTest extends GameTestBase {

    @Test
    void bossesKilledByAPlayerDropTheirKitPiece() {
        // dropOf runs in list order, so the sounds and chat lines below line up with elder
        // guardian, warden and wither.
        assertEquals(List.of(ModItems.END_GUARD_HELMET.get(), ModItems.END_WARDEN_LEGGINGS.get(), ModItems.END_WITHER_BOOTS.get()),
                List.of(dropOf(EntityType.ELDER_GUARDIAN, player), dropOf(EntityType.WARDEN, player), dropOf(EntityType.WITHER, player)));
        assertEquals(List.of(en("drop.helmet"), en("drop.leggings"), en("drop.boots")), player.chatLines.subList(1, 4));
        assertEquals(List.of(SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundEvents.UI_TOAST_CHALLENGE_COMPLETE,
                SoundEvents.UI_TOAST_CHALLENGE_COMPLETE), level.playedSounds);
        // A non-boss drops nothing, and so does a boss whose damage source has no killing player.
        assertNull(dropOf(EntityType.ZOMBIE, player));
        assertNull(dropOf(EntityType.WITHER, null));
    }

    private Item dropOf(EntityType<Mob> type, Player killer) {
        List<ItemEntity> drops = new ArrayList<>();
        // Posts the drops event on the bus with an empty list and a freshly created mob, so only
        // handlers add items. The first added item is the result, or null when none was added.
        NeoForge.EVENT_BUS.post(new LivingDropsEvent(type.create(level), new DamageSource(killer), drops, true));
        return drops.isEmpty() ? null : drops.get(0).getItem().getItem();
    }

    @Test
    void villagersOfThreeKindsBlessTheSwordUpToLootingV() {
        ItemStack sword = new ItemStack(ModItems.END_ELEMENTAL_SWORD.get());
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        Villager snowy = villager(VillagerType.SNOW);
        // With the sword in hand the interaction passes and no trade opens. The blessing is
        // reported in chat instead.
        assertEquals(InteractionResult.PASS, player.interactOn(snowy, InteractionHand.MAIN_HAND));
        assertNull(snowy.getTradingPlayer());
        assertEquals(en("sword.blessed_ice"), last(player.chatLines));
        // A second snowy blessing is refused. The action bar lists the villages still missing,
        // joined by the separator: sand, then plains.
        player.interactOn(snowy, InteractionHand.MAIN_HAND);
        assertEquals(en("sword.missing_blessings") + en("sword.village.sand") + en("sword.list_separator")
                + en("sword.village.plains"), last(player.actionBarLines));
        player.interactOn(villager(VillagerType.SAVANNA), InteractionHand.MAIN_HAND);
        player.interactOn(villager(VillagerType.PLAINS), InteractionHand.MAIN_HAND);
        // After all three kinds the sword is fully blessed. The last three chat lines come from
        // the plains interaction: its blessing, the full-blessing notice and the Looting grant.
        assertTrue(SwordBlessing.isFullyBlessed(sword));
        assertEquals(List.of(en("sword.blessed_plains"), en("sword.fully_blessed"), en("sword.looting_granted")),
                player.chatLines.subList(player.chatLines.size() - 3, player.chatLines.size()));
        // The level is read through the registry holder for Looting and must be exactly 5. An
        // absent enchantment reads as 0 through ItemEnchantments.EMPTY.
        assertEquals(5, sword.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(
                player.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.LOOTING)));
    }

    @Test
    void otherVillagersAndTheGuideGiveNoBlessing() {
        ItemStack sword = new ItemStack(ModItems.END_ELEMENTAL_SWORD.get());
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        // Jungle is not one of the three kinds, so the whole missing list comes back in ice, sand,
        // plains order.
        player.interactOn(villager(VillagerType.JUNGLE), InteractionHand.MAIN_HAND);
        assertEquals(en("sword.missing_blessings") + en("sword.village.ice") + en("sword.list_separator")
                + en("sword.village.sand") + en("sword.list_separator") + en("sword.village.plains"), last(player.actionBarLines));
        // Interacting with a guide that was created but not added must leave the sword without the
        // PLAINS blessing.
        player.interactOn(ModEntities.END_PORTAL_GUIDE.get().create(level), InteractionHand.MAIN_HAND);
        assertFalse(SwordBlessing.hasBlessing(sword, SwordBlessing.Category.PLAINS));
        // With an empty main hand the blessing path does not apply, and ordinary trading starts
        // with this player.
        player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        Villager trader = villager(VillagerType.DESERT);
        player.interactOn(trader, InteractionHand.MAIN_HAND);
        assertEquals(player, trader.getTradingPlayer());
    }
}
