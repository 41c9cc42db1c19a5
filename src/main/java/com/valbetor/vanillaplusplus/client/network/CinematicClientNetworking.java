/*
 * Registers client handlers for two server-to-client start payloads. Each handler opens a
 * cinematic screen and passes it a callback that sends the matching finish payload back to the
 * server. register must be called with the payload registration event.
 */
package com.valbetor.vanillaplusplus.client.network;

import com.valbetor.vanillaplusplus.client.cinematic.DragonPrepCinematicScreen;
import com.valbetor.vanillaplusplus.client.cinematic.EndKitGuideCinematicScreen;
import com.valbetor.vanillaplusplus.network.FinishDragonPrepPayload;
import com.valbetor.vanillaplusplus.network.FinishEndKitGuidePayload;
import com.valbetor.vanillaplusplus.network.StartDragonPrepPayload;
import com.valbetor.vanillaplusplus.network.StartEndKitGuidePayload;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Cliente NeoForge: recibe payloads S2C y abre el Screen de cinemática
 * correspondiente, que envía el payload de fin cuando termina.
 */
public final class CinematicClientNetworking {
	private CinematicClientNetworking() {
	}

	public static void register(final RegisterPayloadHandlersEvent event) {
		PayloadRegistrar registrar = event.registrar("1");
		registrar.playToClient(
				StartEndKitGuidePayload.TYPE,
				StartEndKitGuidePayload.STREAM_CODEC,
				(payload, context) -> context.enqueueWork(() -> {
					Minecraft minecraft = Minecraft.getInstance();
					minecraft.setScreen(new EndKitGuideCinematicScreen(
							() -> PacketDistributor.sendToServer(new FinishEndKitGuidePayload())
					));
				}));
		registrar.playToClient(
				StartDragonPrepPayload.TYPE,
				StartDragonPrepPayload.STREAM_CODEC,
				(payload, context) -> context.enqueueWork(() -> {
					Minecraft minecraft = Minecraft.getInstance();
					minecraft.setScreen(new DragonPrepCinematicScreen(
							() -> PacketDistributor.sendToServer(new FinishDragonPrepPayload())
					));
				}));
	}
}
