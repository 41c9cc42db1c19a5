// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private static MinecraftServer current;

    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList(this);
    private final List<TickTask> pendingTasks = new ArrayList<>();
    private int tickCount;

    public MinecraftServer() {
        this(new HashMap<>());
    }

    public MinecraftServer(Map<ResourceKey<Level>, Map<String, CompoundTag>> worldSave) {
        overworld = new ServerLevel(this, Level.OVERWORLD, worldSave.computeIfAbsent(Level.OVERWORLD, key -> new HashMap<>()));
        current = this;
    }

    public static MinecraftServer current() {
        return current;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public int getTickCount() {
        return tickCount;
    }

    /**
     * The task's tick is never read here, while Minecraft uses it to decide when the task may run.
     */
    public void tell(TickTask task) {
        pendingTasks.add(task);
    }

    public void tickServer() {
        tickCount++;
        for (ServerPlayer player : overworld.players()) {
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
            player.tick();
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        for (Entity entity : overworld.getAllEntities()) {
            if (!(entity instanceof ServerPlayer)) {
                entity.tick();
            }
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
        List<TickTask> due = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        due.forEach(TickTask::run);
    }

    public void saveEverything() {
        overworld.getDataStorage().save();
    }
}
