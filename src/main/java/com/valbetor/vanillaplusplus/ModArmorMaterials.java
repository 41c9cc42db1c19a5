/*
 * Registers the one armor material shared by the kit's armor pieces through a deferred register,
 * which the mod constructor attaches to the mod event bus. The holder only resolves to a material
 * after that registration has run.
 */
package com.valbetor.vanillaplusplus;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Materiales de armadura registrados mediante DeferredRegister.
 */
public final class ModArmorMaterials {

    /**
     * Entries are created under the mod's namespace, but nothing reaches the game registry until
     * register(modEventBus) is called in the mod constructor.
     */
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, VanillaPlusPlusMod.MOD_ID);

    /**
     * Constructor arguments in order: per-slot defense, enchantability 15, equip sound, an empty
     * repair ingredient, one texture layer, toughness 3.6 and knockback resistance 0.12.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> END_KIT =
            ARMOR_MATERIALS.register("end_kit", () -> new ArmorMaterial(
                    Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
                        // A full set gives 4 + 7 + 10 + 4 = 25 defense points.
                        map.put(ArmorItem.Type.BOOTS, 4);
                        map.put(ArmorItem.Type.LEGGINGS, 7);
                        map.put(ArmorItem.Type.CHESTPLATE, 10);
                        map.put(ArmorItem.Type.HELMET, 4);
                    }),
                    15,
                    SoundEvents.ARMOR_EQUIP_NETHERITE,
                    () -> Ingredient.EMPTY,
                    List.of(new ArmorMaterial.Layer(
                            ResourceLocation.fromNamespaceAndPath(VanillaPlusPlusMod.MOD_ID, "end_kit"))),
                    3.6f,
                    0.12f
            ));

    private ModArmorMaterials() {
    }
}
