// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> COMBAT =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace("combat"));

    private CreativeModeTabs() {
    }

    public static void bootstrap() {
        // Registers only this tab, with three items; vanilla registers every built-in tab with far
        // more.
        BuiltInRegistries.CREATIVE_MODE_TAB.register(COMBAT.location(), CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.combat"))
                .displayItems((parameters, output) -> {
                    output.accept(Items.BOW);
                    output.accept(Items.SHIELD);
                    output.accept(Items.ARROW);
                })
                .build());
    }
}
