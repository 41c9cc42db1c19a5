/*
 * Serves as the mod entry point: the loader constructs it with the mod event bus. The constructor
 * attaches the four deferred registers and the network registration to that bus, loads
 * translations, then adds the gameplay handlers to NeoForge.EVENT_BUS. Registries fill through
 * events on the mod bus, while world, player and server events arrive on the global game bus.
 */
package com.valbetor.vanillaplusplus;

import com.mojang.logging.LogUtils;
import com.valbetor.vanillaplusplus.config.ModTranslations;
import com.valbetor.vanillaplusplus.kit.EndKitDropHandler;
import com.valbetor.vanillaplusplus.kit.SwordBlessingHandler;
import com.valbetor.vanillaplusplus.network.ModNetworking;
import com.valbetor.vanillaplusplus.world.EndPortalDragonPrepHandler;
import com.valbetor.vanillaplusplus.world.EndPortalEyeBlocker;
import com.valbetor.vanillaplusplus.world.EndPortalGuideDialogHandler;
import com.valbetor.vanillaplusplus.world.EndPortalGuideSpawnHandler;
import com.valbetor.vanillaplusplus.world.EndPortalTravelBlocker;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(VanillaPlusPlusMod.MOD_ID)
public class VanillaPlusPlusMod {

    public static final String MOD_ID = "vanillaplusplus";
    public static final Logger LOGGER = LogUtils.getLogger();

    public VanillaPlusPlusMod(IEventBus modEventBus) {
        // Each register has to be attached here, during construction; otherwise its entries never
        // reach the registry and their holders fail when resolved.
        ModArmorMaterials.ARMOR_MATERIALS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModCreativeTabs.CREATIVE_TABS.register(modEventBus);

        // Networking registration runs later, when the mod bus fires its event, not at this point.
        modEventBus.addListener(ModNetworking::register);

        // Translations are loaded once at construction, well before any player can log in and
        // trigger ModTranslations.text.
        ModTranslations.load();

        // The handlers are plain method references, and the bus works out each event type from the
        // method's parameter.
        NeoForge.EVENT_BUS.addListener(EndPortalGuideSpawnHandler::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(EndPortalGuideDialogHandler::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(EndPortalEyeBlocker::onUseItemOnBlock);
        NeoForge.EVENT_BUS.addListener(EndPortalDragonPrepHandler::onUseItemOnBlock);
        NeoForge.EVENT_BUS.addListener(EndPortalTravelBlocker::onTravelToDimension);
        NeoForge.EVENT_BUS.addListener(EndKitDropHandler::onLivingDrops);
        NeoForge.EVENT_BUS.addListener(SwordBlessingHandler::onEntityInteract);
        // The login handler queues the delayed greeting task that the server-tick handler on the
        // next line later delivers.
        NeoForge.EVENT_BUS.addListener(ModPlayerEvents::onPlayerLogin);
        NeoForge.EVENT_BUS.addListener(ModPlayerEvents::onServerTick);

        LOGGER.info("Vanilla++ v{} cargado", ModVersion.VERSION);
    }
}
