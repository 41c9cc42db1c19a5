/*
 * Registers the six kit items: four unstackable armor pieces on the END_KIT material, a sword
 * built on the END_KIT tier, and a shield. Each item is created lazily by its supplier when the
 * item register fires. For that reason the armor-material register, which the suppliers read, must
 * also be attached in the mod constructor.
 */
package com.valbetor.vanillaplusplus;

import com.valbetor.vanillaplusplus.item.EndElementalSwordItem;
import com.valbetor.vanillaplusplus.item.EndKitTier;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    /**
     * createItems yields DeferredItem holders, which the creative-tab code hands directly to
     * output.accept.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(VanillaPlusPlusMod.MOD_ID);

    /**
     * Each armor piece takes its defense from the material's per-slot map; for example, the helmet
     * gets 4.
     */
    public static final DeferredItem<ArmorItem> END_GUARD_HELMET = ITEMS.register("end_guard_helmet",
            () -> new ArmorItem(ModArmorMaterials.END_KIT, ArmorItem.Type.HELMET,
                    new Item.Properties().stacksTo(1)));
    public static final DeferredItem<ArmorItem> END_TRIAL_CHESTPLATE = ITEMS.register("end_trial_chestplate",
            () -> new ArmorItem(ModArmorMaterials.END_KIT, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().stacksTo(1)));
    public static final DeferredItem<ArmorItem> END_WARDEN_LEGGINGS = ITEMS.register("end_warden_leggings",
            () -> new ArmorItem(ModArmorMaterials.END_KIT, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().stacksTo(1)));
    public static final DeferredItem<ArmorItem> END_WITHER_BOOTS = ITEMS.register("end_wither_boots",
            () -> new ArmorItem(ModArmorMaterials.END_KIT, ArmorItem.Type.BOOTS,
                    new Item.Properties().stacksTo(1)));
    /**
     * Attack damage is 3 plus the tier's damage bonus, on top of the player's base damage of 1.
     * Attack speed of -2.4 against a base of 4 gives 1.6 attacks per second.
     */
    public static final DeferredItem<EndElementalSwordItem> END_ELEMENTAL_SWORD = ITEMS.register("end_elemental_sword",
            () -> new EndElementalSwordItem(new Item.Properties()
                    .attributes(SwordItem.createAttributes(EndKitTier.END_KIT, 3, -2.4f))
                    .stacksTo(1)));
    /**
     * The shield breaks after 403 points of durability are used up.
     */
    public static final DeferredItem<ShieldItem> END_TURTLE_SHIELD = ITEMS.register("end_turtle_shield",
            () -> new ShieldItem(new Item.Properties().durability(403).stacksTo(1)));

    private ModItems() {
    }
}
