// Stand-in for Minecraft's ClientPacketListener.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

/** La conexión del cliente: el jugador con el que entró al servidor integrado. */
public record ClientPacketListener(ServerPlayer player) {
}
