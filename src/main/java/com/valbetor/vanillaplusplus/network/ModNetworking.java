/*
 * Registers three client-to-server payload handlers: one stores the sender's mod language, and the
 * other two end a cinematic for the sender. Each handler passes its body to enqueueWork, so it
 * runs on the server's main thread rather than the network thread where the payload arrives. It
 * then does nothing when the context's player is not a ServerPlayer. register takes NeoForge's
 * payload registration event and does all its work when that event fires.
 */
package com.valbetor.vanillaplusplus.network;

import com.valbetor.vanillaplusplus.cinematic.DragonPrepCinematicHandler;
import com.valbetor.vanillaplusplus.cinematic.EndKitGuideCinematicHandler;
import com.valbetor.vanillaplusplus.config.ModLanguage;
import com.valbetor.vanillaplusplus.config.ModPlayerLanguage;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Servidor NeoForge: recibe los payloads C2S (idioma y fin de cada cinemática)
 * y los atiende en el hilo del servidor.
 */
public final class ModNetworking {
    private ModNetworking() {
    }

    public static void register(final RegisterPayloadHandlersEvent event) {
        // Version "1" covers all three payloads, and client and server must agree on it for the
        // channel to be accepted.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(
                SetModLanguagePayload.TYPE,
                SetModLanguagePayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    ServerPlayer player = sender(context);
                    if (player != null) {
                        // The raw code goes through ModLanguage.fromCode, so the server stores the
                        // parsed language, not the client's string.
                        ModPlayerLanguage.set(player, ModLanguage.fromCode(payload.languageCode()));
                    }
                }));
        registrar.playToServer(
                FinishEndKitGuidePayload.TYPE,
                FinishEndKitGuidePayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    ServerPlayer player = sender(context);
                    if (player != null) {
                        EndKitGuideCinematicHandler.finish(player);
                    }
                }));
        registrar.playToServer(
                FinishDragonPrepPayload.TYPE,
                FinishDragonPrepPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    ServerPlayer player = sender(context);
                    if (player != null) {
                        DragonPrepCinematicHandler.finish(player);
                    }
                }));
    }

    private static ServerPlayer sender(IPayloadContext context) {
        return context.player() instanceof ServerPlayer player ? player : null;
    }
}
