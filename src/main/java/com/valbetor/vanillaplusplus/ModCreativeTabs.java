/*
 * Registers the mod's own creative tab, which lists the six kit items; the mod constructor
 * attaches this register to the mod event bus.
 */
package com.valbetor.vanillaplusplus;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, VanillaPlusPlusMod.MOD_ID);

    /**
     * The title comes from a translation key. The icon supplier delays the helmet lookup until the
     * tab needs its icon, which is after items are registered.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> KIT_TAB = CREATIVE_TABS.register("kit",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.vanillaplusplus.kit"))
                    .icon(() -> new ItemStack(ModItems.END_GUARD_HELMET.get()))
                    .displayItems((params, output) -> {
                        // Items appear in the tab in the order they are accepted here: helmet,
                        // chestplate, leggings, boots, sword, shield. The holders are passed
                        // directly rather than resolved with get().
                        output.accept(ModItems.END_GUARD_HELMET);
                        output.accept(ModItems.END_TRIAL_CHESTPLATE);
                        output.accept(ModItems.END_WARDEN_LEGGINGS);
                        output.accept(ModItems.END_WITHER_BOOTS);
                        output.accept(ModItems.END_ELEMENTAL_SWORD);
                        output.accept(ModItems.END_TURTLE_SHIELD);
                    })
                    .build());

    private ModCreativeTabs() {
    }
}
