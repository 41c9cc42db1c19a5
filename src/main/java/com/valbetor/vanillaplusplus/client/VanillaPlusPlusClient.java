/*
 * Client-only entry point. Its constructor registers the in-game config screen, hooks mod-bus
 * listeners for payload registration, item client extensions, entity renderers and setup, and adds
 * a game-bus listener for name tags. Setup loads translations and client config, then registers
 * the shield's blocking item property.
 */
package com.valbetor.vanillaplusplus.client;

import com.valbetor.vanillaplusplus.ModEntities;
import com.valbetor.vanillaplusplus.ModItems;
import com.valbetor.vanillaplusplus.VanillaPlusPlusMod;
import com.valbetor.vanillaplusplus.client.gui.ModSettingsScreen;
import com.valbetor.vanillaplusplus.client.network.CinematicClientNetworking;
import com.valbetor.vanillaplusplus.config.ModClientConfig;
import com.valbetor.vanillaplusplus.config.ModTranslations;
import com.valbetor.vanillaplusplus.entity.EndPortalGuideEntity;

import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "vanillaplusplus", dist = Dist.CLIENT)
public class VanillaPlusPlusClient {
    public VanillaPlusPlusClient(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerExtensionPoint(
                IConfigScreenFactory.class,
                (container, parent) -> new ModSettingsScreen(container, parent)
        );
        // These mod-bus listeners fire during loading. The name-tag listener goes on
        // NeoForge.EVENT_BUS because its event fires during gameplay rendering.
        modEventBus.addListener(CinematicClientNetworking::register);
        modEventBus.addListener(VanillaPlusPlusClient::registerClientExtensions);
        modEventBus.addListener(VanillaPlusPlusClient::registerEntityRenderers);
        modEventBus.addListener(VanillaPlusPlusClient::onClientSetup);
        NeoForge.EVENT_BUS.addListener(VanillaPlusPlusClient::onRenderNameTag);
    }

    private static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The guide entity reuses the vanilla villager renderer, so it needs no model of its own.
        event.registerEntityRenderer(ModEntities.END_PORTAL_GUIDE.get(), VillagerRenderer::new);
    }

    private static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        // El escudo usa un renderer custom en lugar del modelo de item normal.
        event.registerItem(new EndTurtleShieldClientExtensions(), ModItems.END_TURTLE_SHIELD.get());
        VanillaPlusPlusMod.LOGGER.info("Vanilla++ renderer del escudo registrado");
    }

    private static void onRenderNameTag(RenderNameTagEvent event) {
        // Any entity other than the guide keeps the default name tag handling.
        if (event.getEntity() instanceof EndPortalGuideEntity guide) {
            EndPortalGuideDialogRenderer.renderDialogBubble(event, guide);
        }
    }

    private static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the body to the main thread, because setup events are dispatched in
        // parallel across mods.
        event.enqueueWork(() -> {
            ModTranslations.load();
            ModClientConfig.load();
            // The blocking property is 1.0 only when a living holder is using this exact stack
            // instance (compared with ==). It is 0.0 for a null entity or any other stack.
            ItemProperties.register(
                    ModItems.END_TURTLE_SHIELD.get(),
                    ResourceLocation.withDefaultNamespace("blocking"),
                    (stack, level, entity, seed) -> entity != null && entity.isUsingItem() && entity.getUseItem() == stack ? 1.0F : 0.0F
            );
        });
    }
}
