/*
 * Listens on the mod event bus while creative tabs are being filled, and places the turtle shield
 * directly after the vanilla shield in the Combat tab.
 */
package com.valbetor.vanillaplusplus;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

@EventBusSubscriber(modid = VanillaPlusPlusMod.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public final class ModCreativeTabEvents {

    private ModCreativeTabEvents() {
    }

    @SubscribeEvent
    public static void buildCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        // The event fires once for each tab being built, and this key check keeps the shield out
        // of every other tab.
        if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            // The stack is shown both in the Combat tab and in search results, placed after the
            // shield's default stack.
            event.insertAfter(Items.SHIELD.getDefaultInstance(),
                    ModItems.END_TURTLE_SHIELD.get().getDefaultInstance(),
                    CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }
}
