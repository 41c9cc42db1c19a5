/*
 * Turns a server-side right-click on a villager with the elemental sword into one blessing step.
 * The villager's type picks a Category. If the sword lacks that blessing, grant marks it,
 * particles and a sound play at the villager, and a chat message follows. When the third blessing
 * lands, Looting is applied and two extra messages are sent. A fully blessed sword, an unsupported
 * villager type or a repeat blessing instead shows the missingBlessingsMessage status on the
 * action bar. Every path after the sword check cancels the event.
 */
package com.valbetor.vanillaplusplus.kit;

import com.valbetor.vanillaplusplus.ModItems;
import com.valbetor.vanillaplusplus.config.ModTranslations;
import com.valbetor.vanillaplusplus.entity.EndPortalGuideEntity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public final class SwordBlessingHandler {
    private SwordBlessingHandler() {
    }

    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getLevel().isClientSide()) {
            return;
        }

        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (!(event.getTarget() instanceof Villager villager)) {
            return;
        }

        // Exclude the portal guide from the blessing system
        if (villager instanceof EndPortalGuideEntity) {
            return;
        }

        InteractionHand hand = event.getHand();
        // Uses the stack from whichever hand fired the event, so a sword held in the off hand can
        // be blessed too.
        ItemStack stack = player.getItemInHand(hand);
        if (!stack.is(ModItems.END_ELEMENTAL_SWORD.get())) {
            return;
        }

        if (SwordBlessing.isFullyBlessed(stack)) {
            // Passing true sends the status to the action bar. For a fully blessed sword this is
            // the ready-for-dragon text.
            player.displayClientMessage(Component.literal(SwordBlessing.missingBlessingsMessage(player, stack)), true);
            event.setCanceled(true);
            return;
        }

        SwordBlessing.Category category = SwordBlessing.Category.fromVillagerType(villager.getVillagerData().getType());
        // A null category means this villager type gives no blessing, so the player is only shown
        // what is still missing.
        if (category == null) {
            player.displayClientMessage(Component.literal(SwordBlessing.missingBlessingsMessage(player, stack)), true);
            event.setCanceled(true);
            return;
        }

        // Visiting the same kind of village twice grants nothing and only shows the remaining
        // villages.
        if (SwordBlessing.hasBlessing(stack, category)) {
            player.displayClientMessage(Component.literal(SwordBlessing.missingBlessingsMessage(player, stack)), true);
            event.setCanceled(true);
            return;
        }

        SwordBlessing.grant(stack, category);
        playBlessingFeedback(player, villager, category);

        player.displayClientMessage(ModTranslations.text(player, category.messageKey()), false);
        // Rechecked after grant, so the bonus applies on the click that adds the last blessing.
        // For example, with ICE and SAND already held, a plains villager adds PLAINS, this check
        // passes and Looting 5 is set.
        if (SwordBlessing.isFullyBlessed(stack)) {
            SwordBlessing.applyFullyBlessedBonuses(player, stack);
            player.displayClientMessage(ModTranslations.text(player, "message.vanillaplusplus.sword.fully_blessed"),
                    false);
            player.displayClientMessage(ModTranslations.text(player, "message.vanillaplusplus.sword.looting_granted"),
                    false);
        }

        // Prevent villager trade GUI from opening when handling blessings
        event.setCanceled(true);
    }

    private static void playBlessingFeedback(ServerPlayer player, Villager villager, SwordBlessing.Category category) {
        // Without a ServerLevel, neither particles nor sound are sent.
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }

        double x = villager.getX();
        // Particles are centered 1.2 blocks above the villager's feet, at about head height.
        double y = villager.getY() + 1.2D;
        double z = villager.getZ();

        // Spawns 24 snowflakes for ice, 18 flames for sand or 16 happy-villager particles for
        // plains, each spread around the same point.
        switch (category) {
            case ICE -> level.sendParticles(ParticleTypes.SNOWFLAKE, x, y, z, 24, 0.4D, 0.5D, 0.4D, 0.02D);
            case SAND -> level.sendParticles(ParticleTypes.FLAME, x, y, z, 18, 0.35D, 0.4D, 0.35D, 0.01D);
            case PLAINS -> level.sendParticles(ParticleTypes.HAPPY_VILLAGER, x, y, z, 16, 0.35D, 0.4D, 0.35D, 0.02D);
        }

        // A null player lets everyone nearby hear it. Pitch varies by blessing: 1.4 for ICE, 0.9
        // for SAND and 1.1 for PLAINS.
        level.playSound(
                null,
                villager.blockPosition(),
                SoundEvents.ENCHANTMENT_TABLE_USE,
                SoundSource.PLAYERS,
                0.9F,
                category == SwordBlessing.Category.ICE ? 1.4F : category == SwordBlessing.Category.SAND ? 0.9F : 1.1F);
    }

}
