// Stand-in for Minecraft's Villager.
package net.minecraft.world.entity.npc;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Any interaction here makes the player the trading partner and succeeds, unlike vanilla, which
 * first checks the villager's state and offers.
 */
public class Villager extends Mob {
    private VillagerData villagerData = new VillagerData(VillagerType.PLAINS, VillagerProfession.NONE, 1);
    @Nullable
    private Player tradingPlayer;

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public VillagerData getVillagerData() {
        return villagerData;
    }

    public void setVillagerData(VillagerData villagerData) {
        this.villagerData = villagerData;
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        tradingPlayer = player;
        return InteractionResult.SUCCESS;
    }

    @Nullable
    public Player getTradingPlayer() {
        return tradingPlayer;
    }
}
