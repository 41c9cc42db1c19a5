/*
 * When the client logs in to a server, it sends the language resolved by ModTranslations to the
 * server as a code in SetModLanguagePayload.
 */
package com.valbetor.vanillaplusplus.client;

import com.valbetor.vanillaplusplus.config.ModTranslations;
import com.valbetor.vanillaplusplus.network.SetModLanguagePayload;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "vanillaplusplus", value = Dist.CLIENT)
public final class ModClientEvents {
    private ModClientEvents() {
    }

    @SubscribeEvent
    public static void onPlayerLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        Minecraft minecraft = Minecraft.getInstance();
        // The send is queued as a task on the client's main thread through execute, rather than
        // done inside the event handler.
        minecraft.execute(() -> PacketDistributor.sendToServer(
                new SetModLanguagePayload(ModTranslations.resolveClientLanguage().getCode())
        ));
    }
}
