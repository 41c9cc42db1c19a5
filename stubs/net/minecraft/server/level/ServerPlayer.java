// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    public final List<String> chatLines = new ArrayList<>();
    public final List<String> actionBarLines = new ArrayList<>();
    private final String name;
    private boolean disconnected;

    public ServerPlayer(ServerLevel level, String name) {
        super(level);
        this.name = name;
    }

    public String getScoreboardName() {
        return name;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    /**
     * Stores the text in lists instead of sending it to a client as Minecraft does.
     */
    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        (actionBar ? actionBarLines : chatLines).add(message.getString());
    }

    public void sendSystemMessage(Component message) {
        chatLines.add(message.getString());
    }

    /**
     * Only sets a flag here.
     */
    public void disconnect() {
        disconnected = true;
    }

    public boolean hasDisconnected() {
        return disconnected;
    }
}
