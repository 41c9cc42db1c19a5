// Stand-in for Minecraft's Main.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** Arranca el juego en un jugador e imprime lo que ve el jugador. */
public final class Main {
    private static final int TICKS = 210;

    private Main() {
    }

    /**
     * Ignores its arguments and, instead of Minecraft's game loop, runs a fixed script: title
     * screen, modded creative tabs, 210 server ticks with one player, then printed chat.
     */
    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT);
        Minecraft minecraft = Minecraft.getInstance();

        minecraft.setScreen(new TitleScreen());
        GuiGraphics title = new GuiGraphics();
        minecraft.screen.render(title, 0, 0, 0.0F);
        System.out.println("Title screen: " + String.join(" | ", title.drawnText));

        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            if (!id.getNamespace().equals("minecraft")) {
                CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
                System.out.println("Creative tab \"" + tab.getDisplayName().getString() + "\":");
                for (ItemStack stack : tab.getDisplayItems()) {
                    System.out.println("  " + stack.getHoverName().getString());
                }
            }
        }

        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server.overworld(), "Player");
        player.setPos(0.5D, 64.0D, 0.5D);
        minecraft.level = new ClientLevel();
        minecraft.setScreen(null);
        server.getPlayerList().placeNewPlayer(player);
        for (int tick = 0; tick < TICKS; tick++) {
            server.tickServer();
        }
        System.out.println("Chat of " + player.getScoreboardName() + " after " + server.getTickCount() + " ticks:");
        player.chatLines.forEach(line -> System.out.println("  " + line));
        player.actionBarLines.forEach(line -> System.out.println("  [action bar] " + line));
    }
}
