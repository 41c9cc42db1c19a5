/*
 * Shared fixture for the mod's tests. NeoForge loads the mod once per test class. Before each test
 * a new client level, server, overworld and a player named Player are set up, with the client on
 * en_us and the mod language following the game. Tests drive the world through tick, join and the
 * block helpers, and read results through drawn, count and last. The save map outlives
 * startServer, so calling startServer again within a test restarts the server over the same saved
 * data. portalRing lays frames with the same ring geometry that EndPortalDetection checks.
 */
package com.valbetor.vanillaplusplus;

import com.valbetor.vanillaplusplus.config.ModClientConfig;
import com.valbetor.vanillaplusplus.config.ModLanguage;
import com.valbetor.vanillaplusplus.config.ModTranslations;
import com.valbetor.vanillaplusplus.kit.SwordBlessing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** The mod loaded once as NeoForge loads it; each test opens a new world with one player logged in. */
abstract class GameTestBase {
    protected final Minecraft minecraft = Minecraft.getInstance();
    /**
     * Saved data keyed by dimension. It is created once per test instance and passed to every
     * MinecraftServer that startServer builds, so a server started again in the same test is given
     * the same map.
     */
    protected final Map<ResourceKey<Level>, Map<String, CompoundTag>> save = new HashMap<>();
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;

    /**
     * Static and run before all tests, so mod loading happens once for the class while each test
     * still gets its own world from openWorld.
     */
    @BeforeAll
    static void loadMods() {
        ModLoader.load(Dist.CLIENT);
    }

    @BeforeEach
    void openWorld() {
        // Resets client state that a previous test may have changed: no open screen, English game
        // language and the mod language back to following the game. Expected text then matches
        // en() unless a test switches language.
        minecraft.setScreen(null);
        minecraft.getLanguageManager().setSelected("en_us");
        ModClientConfig.setLanguage(ModLanguage.FOLLOW_GAME);
        // A new client level each time, so a test that sets minecraft.level to null does not
        // affect the next one.
        minecraft.level = new ClientLevel();
        startServer();
    }

    /**
     * Tests also call this directly to restart. It replaces server, level and player, and Player
     * joins again through join.
     */
    protected void startServer() {
        server = new MinecraftServer(save);
        level = server.overworld();
        player = join("Player");
    }

    protected ServerPlayer join(String name) {
        ServerPlayer joined = new ServerPlayer(level, name);
        // Every joined player stands at (0.5, 10, 0.5), inside the walking space that portalRoom
        // hollows out at y 10-14.
        joined.setPos(0.5D, 10.0D, 0.5D);
        server.getPlayerList().placeNewPlayer(joined);
        return joined;
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // One call is one server tick. Test timings such as the 200-tick greeting and the
            // 100-tick dialog lifetime are counted in these calls.
            server.tickServer();
        }
    }

    protected static ResourceLocation rl(String path) {
        return ResourceLocation.fromNamespaceAndPath(VanillaPlusPlusMod.MOD_ID, path);
    }

    /**
     * en and es add the message prefix and read the English or Spanish table directly, whatever
     * client language is selected. For example, en("drop.helmet") looks up
     * message.vanillaplusplus.drop.helmet.
     */
    protected static String en(String key) {
        return ModTranslations.translate(ModLanguage.ENGLISH, "message.vanillaplusplus." + key);
    }

    protected static String es(String key) {
        return ModTranslations.translate(ModLanguage.SPANISH, "message.vanillaplusplus." + key);
    }

    /**
     * Throws on an empty list, so a test that uses it also asserts that at least one line was
     * sent.
     */
    protected static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    /**
     * Renders once at mouse (0, 0) with zero partial tick and returns the text strings that the
     * graphics object collected.
     */
    protected static List<String> drawn(Screen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0.0F);
        return graphics.drawnText;
    }

    /**
     * Loops with no limit. It ends only when clicking eventually makes minecraft.screen something
     * other than this screen.
     */
    protected static void pressUntilClosed(Screen screen) {
        while (Minecraft.getInstance().screen == screen) {
            screen.mouseClicked(0.0D, 0.0D, 0);
        }
    }

    /**
     * Grants every SwordBlessing category, which is the fully blessed sword that the portal and
     * travel tests pass with.
     */
    protected static ItemStack blessedSword() {
        ItemStack sword = new ItemStack(ModItems.END_ELEMENTAL_SWORD.get());
        for (SwordBlessing.Category category : SwordBlessing.Category.values()) {
            SwordBlessing.grant(sword, category);
        }
        return sword;
    }

    /**
     * One piece per armour slot. Wearing these four is the state under which PortalTest's kit
     * checks succeed.
     */
    protected static void wearKit(ServerPlayer wearer) {
        wearer.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.END_GUARD_HELMET.get()));
        wearer.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.END_TRIAL_CHESTPLATE.get()));
        wearer.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.END_WARDEN_LEGGINGS.get()));
        wearer.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.END_WITHER_BOOTS.get()));
    }

    /**
     * Sums every slot the inventory exposes, so stacks split across slots add up. Items held
     * inside a bundle are not counted, because only the bundle stack itself is compared.
     */
    protected static int count(ServerPlayer owner, Item item) {
        int total = 0;
        for (int i = 0; i < owner.getInventory().getContainerSize(); i++) {
            total += owner.getInventory().getItem(i).is(item) ? owner.getInventory().getItem(i).getCount() : 0;
        }
        return total;
    }

    /**
     * Only the biome type changes, and the profession and level keep what create gave. The
     * villager is not added to the level.
     */
    protected Villager villager(VillagerType type) {
        Villager villager = EntityType.VILLAGER.create(level);
        villager.setVillagerData(villager.getVillagerData().setType(type));
        return villager;
    }

    /** The 12 frames around {@code center} (three a side, no corners); the first {@code eyes} hold an eye. */
    protected List<BlockPos> portalRing(BlockPos center, int eyes) {
        List<BlockPos> ring = new ArrayList<>();
        for (Direction side : Direction.Plane.HORIZONTAL) {
            for (int along = -1; along <= 1; along++) {
                // Two blocks out from the centre on each horizontal side, then -1, 0 and +1 along
                // that side. That gives 4 × 3 = 12 frames and no corners.
                BlockPos frame = center.relative(side, 2).relative(side.getClockWise(), along);
                // ring.size() is the number placed so far, so the first eyes frames get an eye.
                // For example, portalRing(c, 9) leaves exactly frames 9, 10 and 11 empty.
                level.setBlock(frame, Blocks.END_PORTAL_FRAME.defaultBlockState()
                        .setValue(EndPortalFrameBlock.HAS_EYE, ring.size() < eyes), Block.UPDATE_ALL);
                ring.add(frame);
            }
        }
        return ring;
    }

    /**
     * A stronghold-like portal room in natural stone: stone-brick walls at 5 blocks from the portal centre
     * (0, 12, 0), walking space at y 10-11 and a corridor leaving north.
     */
    protected BlockPos portalRoom() {
        // Layers overwrite in order. First a stone block spans -12..12 and y 9..16, then a brick
        // block spans -5..5 up to y 15, then the inside -4..4 at y 10..14 is hollowed. This leaves
        // brick walls where |x| or |z| is 5 and a brick floor at y 9.
        fill(-12, 9, -12, 12, 16, 12, Blocks.STONE);
        fill(-5, 9, -5, 5, 15, 5, Blocks.STONE_BRICKS);
        fill(-4, 10, -4, 4, 14, 4, Blocks.AIR);
        // Corridor 3 wide (x -1..1) and 2 high (y 10..11), running from the stone edge at z -12
        // through the north brick wall at z -5.
        fill(-1, 10, -12, 1, 11, -5, Blocks.AIR);
        BlockPos center = new BlockPos(0, 12, 0);
        // Empty frames at y 12 reach 2 blocks from the centre, well inside the hollow.
        portalRing(center, 0);
        return center;
    }

    /**
     * Bounds are inclusive at both ends. For example, fill(-1, 10, -12, 1, 11, -5, ...) sets 3 × 2
     * × 8 = 48 blocks.
     */
    protected void fill(int x1, int y1, int z1, int x2, int y2, int z2, Block block) {
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
    }
}
