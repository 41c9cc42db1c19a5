/*
 * On login, a server player gets a translated language hint at once and, 200 ticks later, a styled
 * chat greeting. Login queues a TickTask in the shared PENDING list. After each server tick, tasks
 * that are due are handed to the server and dropped from the list. The mod constructor adds both
 * handlers to the game bus. The list is touched only by these two server-side handlers.
 */
package com.valbetor.vanillaplusplus;

import com.valbetor.vanillaplusplus.config.ModTranslations;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Eventos al entrar en el mundo: aviso de idioma y mensaje de bienvenida.
 */
public final class ModPlayerEvents {

    /** 10 segundos después del login (20 ticks/segundo). */
    private static final int ASR_MESSAGE_DELAY_TICKS = 200;

    /** El servidor corre un TickTask en cuanto tiene tiempo: se le entrega al llegar su tick. */
    private static final List<TickTask> PENDING = new ArrayList<>();

    private ModPlayerEvents() {
    }

    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players are handled; any other entity returns before anything is sent
        // or queued.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Passing false sends the hint to chat instead of the action bar.
        player.displayClientMessage(
                ModTranslations.text(player, "message.vanillaplusplus.login.language_hint"),
                false
        );

        MinecraftServer server = player.getServer();
        if (server == null) {
            return;
        }
        // The due tick is the current count plus 200; for example, a login at tick 1000 queues a
        // task for tick 1200. Nothing is queued when the player has no server.
        PENDING.add(new TickTask(server.getTickCount() + ASR_MESSAGE_DELAY_TICKS,
                () -> sendAsrChat(player)));
    }

    public static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        // removeIf keeps tasks that are not yet due and removes those just handed off, so each
        // task is passed to the server exactly once.
        PENDING.removeIf(task -> {
            if (task.getTick() > server.getTickCount()) {
                return false;
            }
            // tell queues the task on the server's executor, so the greeting runs later rather
            // than inside this loop.
            server.tell(task);
            return true;
        });
    }

    private static void sendAsrChat(ServerPlayer player) {
        // The greeting is skipped if the player died or left during the delay, because the queued
        // lambda still holds the original player object.
        if (!player.isAlive() || player.hasDisconnected()) {
            return;
        }

        Component message = Component.literal("<").withStyle(ChatFormatting.GRAY)
                .append(Component.literal("_K_T_Z_").withStyle(ChatFormatting.WHITE))
                .append(Component.literal("> ").withStyle(ChatFormatting.GRAY))
                .append(Component.literal("disfruta del mod").withStyle(ChatFormatting.WHITE));

        player.sendSystemMessage(message);
    }
}
