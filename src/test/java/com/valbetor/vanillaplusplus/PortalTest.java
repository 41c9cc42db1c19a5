/*
 * Tests the End portal features in a running server. These are the guide's cell built beside a
 * portal room and remembered across restarts, and the guide's first-meeting cinematic and later
 * reminders. They also include the cinematic's freeze and starter sword, the kit and blessed-sword
 * checks on eyes of ender and End travel, the dragon preparation that starts at two empty frames,
 * and the guide's dialog drawing. The last tests cover progress resets and the ring rules of
 * EndPortalDetection. Tests either build portal rooms and let ticks run the spawn handler, or call
 * the handlers directly.
 */
package com.valbetor.vanillaplusplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.valbetor.vanillaplusplus.cinematic.CinematicHandler;
import com.valbetor.vanillaplusplus.cinematic.EndKitGuideCinematicHandler;
import com.valbetor.vanillaplusplus.client.cinematic.DragonPrepCinematicScreen;
import com.valbetor.vanillaplusplus.client.cinematic.EndKitGuideCinematicScreen;
import com.valbetor.vanillaplusplus.entity.EndPortalGuideEntity;
import com.valbetor.vanillaplusplus.kit.DragonPrepProgress;
import com.valbetor.vanillaplusplus.kit.EndKitDialogProgress;
import com.valbetor.vanillaplusplus.world.EndPortalCellBuilder;
import com.valbetor.vanillaplusplus.world.EndPortalDetection;
import com.valbetor.vanillaplusplus.world.EndPortalGuideData;
import com.valbetor.vanillaplusplus.world.EndPortalGuideSpawnHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import org.junit.jupiter.api.Test;

class PortalTest extends GameTestBase {

    /**
     * A one-block box at (0, 10, 0) grown by 64 each way, so guides from x -64 to 65 count,
     * including the test cell at (30, 10, 30).
     */
    private List<EndPortalGuideEntity> guides() {
        return level.getEntitiesOfClass(EndPortalGuideEntity.class, new AABB(new BlockPos(0, 10, 0)).inflate(64), guide -> true);
    }

    @Test
    void guideCellIsCarvedIntoASideWallAndRemembered() {
        // Within five ticks of the room existing, the spawn handler has found the portal and
        // exactly one guide stands in a new cell.
        BlockPos center = portalRoom();
        tick(5);
        assertEquals(1, guides().size());
        // The guide is past x 5, beyond the east brick wall, so the cell was carved into a side
        // wall. The bed below is part of that cell.
        assertTrue(guides().get(0).getX() > 5);
        assertTrue(level.getBlockState(new BlockPos(7, 11, -2)).is(Blocks.ORANGE_BED));
        // The north corridor stays open.
        assertTrue(level.getBlockState(new BlockPos(0, 10, -8)).isAir());
        // After saving and restarting with the same save map, the portal centre is still recorded
        // as handled.
        server.saveEverything();
        startServer();
        assertTrue(EndPortalGuideData.get(level).isHandled(center));
        // Rebuilding the room and forcing a scan finds the portal but builds nothing. It reports
        // in chat that the cell already existed or was registered.
        portalRoom();
        EndPortalGuideSpawnHandler.forceScan(level, player);
        assertEquals("[Vanilla++] Portal detectado pero la celda ya existía o estaba registrada.", last(player.chatLines));
        assertTrue(guides().isEmpty());
        // A test cell can still be built elsewhere on request, and it returns true and brings
        // exactly one guide.
        assertTrue(EndPortalCellBuilder.buildTestCellAt(level, new BlockPos(30, 10, 30), 0.0F));
        assertEquals(1, guides().size());
    }

    @Test
    void walkingUpToTheGuideStartsTheCinematicOnceThenHeOnlyReminds() {
        // The guide spawns 3 blocks east of the player at (0.5, 10, 0.5), and a single tick is
        // enough to open the cinematic.
        EndPortalGuideEntity guide = EndPortalGuideEntity.spawnAt(level, new Vec3(3.5D, 10.0D, 0.5D), 0.0F);
        tick(1);
        assertInstanceOf(EndKitGuideCinematicScreen.class, minecraft.screen);
        // Closing the cinematic by key and ticking once leaves no screen open.
        minecraft.screen.keyPressed(256, 0, 0);
        tick(1);
        assertEquals(null, minecraft.screen);
        // Talking to the guide afterwards sets only the already-told line as his active dialog.
        player.interactOn(guide, InteractionHand.MAIN_HAND);
        assertEquals(Optional.of(en("end_portal_guide.dialog.already_told")), guide.getActiveDialog().map(Component::getString));
        // The dialog is gone after 100 ticks.
        tick(100);
        assertEquals(Optional.empty(), guide.getActiveDialog());
        // The guide takes no damage from a player, has no AI and cannot be pushed.
        assertFalse(guide.hurt(new DamageSource(player), 5.0F));
        assertTrue(guide.isNoAi() && !guide.isPushable());
    }

    @Test
    void endKitCinematicFreezesThePlayerAndGivesTheStarterSwordOnce() {
        // Starting the cinematic directly opens a screen whose first page draws the title and the
        // hint.
        EndKitGuideCinematicHandler.start(player);
        Screen screen = minecraft.screen;
        assertEquals(List.of(en("end_portal_guide.cinematic.title"), en("end_portal_guide.cinematic.hint")), drawn(screen));
        // Two clicks advance to the first intro line.
        screen.mouseClicked(0.0D, 0.0D, 0);
        screen.mouseClicked(0.0D, 0.0D, 0);
        assertEquals(en("end_portal_guide.cinematic.intro_1"), drawn(screen).get(0));
        // Clicking through to the end leaves the cinematic state, gives exactly one sword and
        // announces it in chat.
        pressUntilClosed(screen);
        assertFalse(CinematicHandler.isInCinematic(player));
        assertEquals(1, count(player, ModItems.END_ELEMENTAL_SWORD.get()));
        assertEquals(en("end_portal_guide.cinematic.sword_received"), last(player.chatLines));
        // A second start opens no screen, and granting the starter sword again keeps the count at
        // 1.
        EndKitGuideCinematicHandler.start(player);
        assertSame(null, minecraft.screen);
        EndKitDialogProgress.grantStarterSword(player);
        assertEquals(1, count(player, ModItems.END_ELEMENTAL_SWORD.get()));
    }

    @Test
    void starterSwordIsDroppedWhenTheInventoryIsFull() {
        // Bows fill every slot until add refuses, so the sword cannot fit in the inventory.
        while (player.getInventory().add(new ItemStack(Items.BOW))) {
        }
        EndKitGuideCinematicHandler.start(player);
        pressUntilClosed(minecraft.screen);
        // The sword must instead lie as an item entity within 2 blocks of the player.
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(2), item -> true).get(0)
                .getItem().is(ModItems.END_ELEMENTAL_SWORD.get()));
    }

    @Test
    void cinematicFreezeProtectsThePlayerUntilLogout() {
        // Low health, fire, no air and sideways motion give the freeze something to undo.
        player.setHealth(5.0F);
        player.setRemainingFireTicks(100);
        player.setAirSupply(0);
        player.setDeltaMovement(new Vec3(1.0D, 0.0D, 0.0D));
        EndKitGuideCinematicHandler.start(player);
        tick(1);
        // After one tick the player is invulnerable and has slowness, fire resistance and water
        // breathing.
        assertTrue(player.isInvulnerable() && player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN)
                && player.hasEffect(MobEffects.FIRE_RESISTANCE) && player.hasEffect(MobEffects.WATER_BREATHING));
        // Health is restored to 20, fire to 0 and air to 300.
        assertEquals(List.of(20.0F, 0, 300), List.of(player.getHealth(), player.getRemainingFireTicks(), player.getAirSupply()));
        // assertSame requires motion to be exactly the Vec3.ZERO constant, not merely an equal
        // vector.
        assertSame(Vec3.ZERO, player.getDeltaMovement());
        // Incoming damage from a source without an attacker is cancelled on the bus.
        assertTrue(NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(player, new DamageSource(null), 4.0F)).isCanceled());
        // Logging out ends the cinematic and removes the invulnerability and slowness.
        server.getPlayerList().remove(player);
        assertFalse(CinematicHandler.isInCinematic(player) || player.isInvulnerable() || player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
    }

    @Test
    void eyeOfEnderNeedsTheKitAndABlessedSword() {
        // A ring with no eyes, where frame 0 is the first one placed.
        BlockPos frame = portalRing(new BlockPos(0, 12, 0), 0).get(0);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.ENDER_EYE, 4));
        // An eye used with no kit fails with the armour message.
        assertEquals(InteractionResult.FAIL, player.gameMode.useItemOn(InteractionHand.MAIN_HAND, frame));
        assertEquals(en("end_portal.need_kit_armor"), last(player.actionBarLines));
        // With the kit worn but no blessed sword, the eye still fails, this time with the sword
        // message.
        wearKit(player);
        assertEquals(InteractionResult.FAIL, player.gameMode.useItemOn(InteractionHand.MAIN_HAND, frame));
        assertEquals(en("end_portal.need_blessed_sword"), last(player.actionBarLines));
        // A blessed sword anywhere in the inventory is enough, even while the hand holds the eyes,
        // and the frame gains an eye.
        player.getInventory().add(blessedSword());
        assertEquals(InteractionResult.SUCCESS, player.gameMode.useItemOn(InteractionHand.MAIN_HAND, frame));
        assertTrue(level.getBlockState(frame).getValue(EndPortalFrameBlock.HAS_EYE));
    }

    @Test
    void dragonPreparationStartsAtTwoEmptyFramesAndCleansEveryInventory() {
        // Nine of twelve eyes are placed, leaving frames 9, 10 and 11 empty.
        List<BlockPos> ring = portalRing(new BlockPos(0, 12, 0), 9);
        // A second player holds planks and a bundle with wool and a bow, so cleaning is checked on
        // other players and inside bundles.
        ServerPlayer other = join("Other");
        other.getInventory().add(new ItemStack(Items.OAK_PLANKS, 20));
        ItemStack bundle = new ItemStack(Items.BUNDLE);
        bundle.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(List.of(new ItemStack(Items.WHITE_WOOL), new ItemStack(Items.BOW))));
        other.getInventory().add(bundle);
        wearKit(player);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.ENDER_EYE, 3));
        player.getInventory().add(blessedSword());
        player.getInventory().add(new ItemStack(Items.ZOMBIE_SPAWN_EGG));
        // The eye on frame 9 leaves two empty frames, which starts the dragon preparation. Frame
        // 10 is refused while it runs.
        assertEquals(InteractionResult.SUCCESS, player.gameMode.useItemOn(InteractionHand.MAIN_HAND, ring.get(9)));
        assertEquals(InteractionResult.FAIL, player.gameMode.useItemOn(InteractionHand.MAIN_HAND, ring.get(10)));
        // Counting from any frame of the ring gives the two empty ones, 10 and 11.
        assertEquals(2, EndPortalDetection.countEmptyFrames(level, ring.get(0)));
        assertInstanceOf(DragonPrepCinematicScreen.class, minecraft.screen);
        assertEquals(InteractionResult.FAIL, player.gameMode.useItemOn(InteractionHand.MAIN_HAND, ring.get(10)));
        // Closing the cinematic finishes the preparation. The spawn egg is gone and one bow and
        // one arrow are granted.
        minecraft.screen.keyPressed(256, 0, 0);
        assertEquals(List.of(0, 1, 1), List.of(count(player, Items.ZOMBIE_SPAWN_EGG), count(player, Items.BOW), count(player, Items.ARROW)));
        // From index 1, after the login hint: bow granted, then inventory cleaned.
        assertEquals(List.of(en("dragon_prep.bow_granted"), en("dragon_prep.inventory_cleaned")), player.chatLines.subList(1, 3));
        assertEquals(en("dragon_prep.items_removed"), last(player.actionBarLines));
        // Other's planks are gone. Bows inside the bundle are not counted here.
        assertEquals(List.of(0, 0), List.of(count(other, Items.OAK_PLANKS), count(other, Items.BOW)));
        List<Object> kept = new ArrayList<>();
        // The bundle sits in slot 1 after the planks in slot 0, and of its contents only the bow
        // is kept.
        other.getInventory().getItem(1).get(DataComponents.BUNDLE_CONTENTS).items().forEach(stack -> kept.add(stack.getItem()));
        assertEquals(List.of(Items.BOW), kept);
        // After the preparation, frame 10 accepts the eye.
        assertEquals(InteractionResult.SUCCESS, player.gameMode.useItemOn(InteractionHand.MAIN_HAND, ring.get(10)));
    }

    @Test
    void travelToTheEndNeedsTheKitAndABlessedSword() {
        // Travel to the End is cancelled without the kit and sword, and allowed once both are
        // present.
        assertTrue(NeoForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(player, Level.END)).isCanceled());
        wearKit(player);
        player.getInventory().add(blessedSword());
        assertFalse(NeoForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(player, Level.END)).isCanceled());
    }

    @Test
    void guideDialogIsDrawnAboveItsNameTagOnlyWhileItLasts() {
        // The guide stands at x 9.5, and with progress marked complete, talking to him sets the
        // already-told dialog.
        EndPortalGuideEntity guide = EndPortalGuideEntity.spawnAt(level, new Vec3(9.5D, 10.0D, 0.5D), 0.0F);
        EndKitDialogProgress.markComplete(player);
        player.interactOn(guide, InteractionHand.MAIN_HAND);
        // Two render frames 100 ticks apart. The font's drawn list is cleared before each one, so
        // it holds only that frame's text.
        for (int frame = 0; frame < 2; frame++) {
            minecraft.font.drawn.clear();
            NeoForge.EVENT_BUS.post(new RenderNameTagEvent(guide, guide.getCustomName(), null, new PoseStack(),
                    new MultiBufferSource(), 0xF000F0, 0.0F));
            // The first frame draws the dialog line, and the second draws nothing because the
            // dialog has expired.
            assertEquals(frame == 0 ? List.of(en("end_portal_guide.dialog.already_told")) : List.of(), minecraft.font.drawn);
            tick(100);
        }
    }

    @Test
    void resetsReplayTheCinematicsAndRebuildTheCell() {
        // Lets the spawn handler build the first cell, then marks the player's guide dialog as
        // complete.
        portalRoom();
        tick(5);
        EndKitDialogProgress.markComplete(player);
        // Removing the guide and clearing the handled record lets the handler build a new cell
        // within five ticks.
        guides().get(0).discard();
        EndPortalGuideData.get(level).clear();
        // Both progress resets are checked: the guide cinematic opens again and the dragon
        // preparation reads as unseen.
        EndKitDialogProgress.reset(player);
        DragonPrepProgress.markSeen(player);
        DragonPrepProgress.reset(player);
        tick(5);
        assertEquals(1, guides().size());
        EndKitGuideCinematicHandler.start(player);
        assertInstanceOf(EndKitGuideCinematicScreen.class, minecraft.screen);
        assertFalse(DragonPrepProgress.hasSeen(player));
    }

    @Test
    void portalRingRules() {
        // Every one of the 12 frames leads back to the same centre.
        BlockPos center = new BlockPos(0, 12, 0);
        List<BlockPos> ring = portalRing(center, 4);
        for (BlockPos frame : ring) {
            assertEquals(Optional.of(center), EndPortalDetection.findPortalCenter(level, frame));
        }
        // With 4 eyes, 12 - 4 = 8 frames are empty, counted from any frame, here the last.
        assertEquals(8, EndPortalDetection.countEmptyFrames(level, ring.get(11)));
        // Removing frame 0 breaks the ring, so no centre is found from frame 5 and the empty count
        // falls to 0.
        level.setBlock(ring.get(0), Blocks.AIR.defaultBlockState(), 3);
        assertEquals(Optional.empty(), EndPortalDetection.findPortalCenter(level, ring.get(5)));
        assertEquals(0, EndPortalDetection.countEmptyFrames(level, ring.get(5)));
        // findAnyFrameNear walks the ring in the same order that portalRing placed it, so frame 1
        // is the first one still present.
        assertEquals(ring.get(1), EndPortalDetection.findAnyFrameNear(level, center));
        // With no frames left it returns the centre itself.
        ring.forEach(frame -> level.setBlock(frame, Blocks.AIR.defaultBlockState(), 3));
        assertEquals(center, EndPortalDetection.findAnyFrameNear(level, center));
    }
}
