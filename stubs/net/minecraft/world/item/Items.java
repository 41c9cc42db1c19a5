// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item SHIELD = register("shield", new ShieldItem(new Item.Properties().durability(336)));
    /**
     * The bow is a plain Item here, so it has none of vanilla's drawing and shooting behaviour.
     */
    public static final Item BOW = register("bow", new Item(new Item.Properties().durability(384)));
    public static final Item ARROW = register("arrow", new Item(new Item.Properties()));
    public static final Item ENDER_EYE = register("ender_eye", new EnderEyeItem(new Item.Properties()));
    /**
     * The bundle is a plain Item here and cannot hold other items, unlike vanilla.
     */
    public static final Item BUNDLE = register("bundle", new Item(new Item.Properties().stacksTo(1)));
    public static final Item COBBLESTONE = register("cobblestone", new Item(new Item.Properties()));
    public static final Item ZOMBIE_SPAWN_EGG = register("zombie_spawn_egg",
            new SpawnEggItem(EntityType.ZOMBIE, 0x00AFAF, 0x799C65, new Item.Properties()));
    public static final Item OAK_PLANKS = register("oak_planks", new Item(new Item.Properties()), ItemTags.PLANKS);
    public static final Item OAK_LOG = register("oak_log", new Item(new Item.Properties()), ItemTags.LOGS);
    public static final Item WHITE_WOOL = register("white_wool", new Item(new Item.Properties()), ItemTags.WOOL);
    public static final Item OAK_SLAB = register("oak_slab", new Item(new Item.Properties()), ItemTags.WOODEN_SLABS);
    public static final Item OAK_STAIRS = register("oak_stairs", new Item(new Item.Properties()), ItemTags.WOODEN_STAIRS);
    public static final Item BAMBOO_BLOCK = register("bamboo_block", new Item(new Item.Properties()), ItemTags.BAMBOO_BLOCKS);
    public static final Item RED_BED = register("red_bed", new Item(new Item.Properties().stacksTo(1)), ItemTags.BEDS);

    private Items() {
    }

    @SafeVarargs
    private static Item register(String name, Item item, TagKey<Item>... tags) {
        item.tags.addAll(List.of(tags));
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }
}
