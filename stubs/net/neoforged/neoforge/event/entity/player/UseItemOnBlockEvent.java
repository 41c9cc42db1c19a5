// Stand-in for NeoForge's UseItemOnBlockEvent.
package net.neoforged.neoforge.event.entity.player;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class UseItemOnBlockEvent extends Event implements ICancellableEvent {
    private final UseOnContext context;
    private final UsePhase usePhase;
    private ItemInteractionResult cancellationResult = ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;

    public UseItemOnBlockEvent(UseOnContext context, UsePhase usePhase) {
        this.context = context;
        this.usePhase = usePhase;
    }

    public Level getLevel() {
        return context.getLevel();
    }

    @Nullable
    public Player getPlayer() {
        return context.getPlayer();
    }

    public InteractionHand getHand() {
        return context.getHand();
    }

    public ItemStack getItemStack() {
        return context.getItemInHand();
    }

    public BlockPos getPos() {
        return context.getClickedPos();
    }

    public UsePhase getUsePhase() {
        return usePhase;
    }

    public void cancelWithResult(ItemInteractionResult result) {
        setCanceled(true);
        this.cancellationResult = result;
    }

    public ItemInteractionResult getCancellationResult() {
        return cancellationResult;
    }

    public enum UsePhase {
        ITEM_BEFORE_BLOCK, BLOCK, ITEM_AFTER_BLOCK
    }
}
