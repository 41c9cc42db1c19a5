/*
 * After each title screen initialisation, reflectively replaces the screen's private splash field
 * with a fixed text.
 */
package com.valbetor.vanillaplusplus.client;

import com.valbetor.vanillaplusplus.VanillaPlusPlusMod;

import java.lang.reflect.Field;

import net.minecraft.client.gui.components.SplashRenderer;
import net.minecraft.client.gui.screens.TitleScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * Reemplaza el splash de Mojang en el menu titulo con un texto propio
 * cada vez que se inicializa la pantalla.
 */
@EventBusSubscriber(modid = "vanillaplusplus", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public final class TitleScreenHandler {

    private TitleScreenHandler() {}

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        // Init.Post also fires when the screen is re-initialised, for example on resize, so the
        // replacement is applied again each time.
        if (!(event.getScreen() instanceof TitleScreen screen)) {
            return;
        }
        try {
            // The field is looked up by its source name. If no field of that name exists at
            // runtime, the exception is logged and the vanilla splash stays.
            Field splashField = TitleScreen.class.getDeclaredField("splash");
            splashField.setAccessible(true);
            splashField.set(screen, new SplashRenderer("by QVN"));
        } catch (ReflectiveOperationException error) {
            VanillaPlusPlusMod.LOGGER.warn("No se pudo establecer splash by QVN", error);
        }
    }
}
