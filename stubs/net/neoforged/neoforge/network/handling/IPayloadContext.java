// Stand-in for NeoForge's IPayloadContext.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** El jugador de la conexión: en el servidor, quien envió el paquete. */
    Player player();

    CompletableFuture<Void> enqueueWork(Runnable task);
}
