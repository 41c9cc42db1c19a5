// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Handles the payload in-process at once, unlike NeoForge, which sends it over the
        // connection.
        NetworkRegistry.deliver(false, payload, player);
        for (CustomPacketPayload extra : payloads) {
            NetworkRegistry.deliver(false, extra, player);
        }
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        ServerPlayer player = Minecraft.getInstance().getConnection().player();
        NetworkRegistry.deliver(true, payload, player);
        for (CustomPacketPayload extra : payloads) {
            NetworkRegistry.deliver(true, extra, player);
        }
    }
}
