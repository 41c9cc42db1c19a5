/*
 * Keeps a per-player set of frozen cinematic states, keyed by UUID with the cinematic type as the
 * value. freeze adds an entry and applies invulnerability plus three hidden effects; release
 * removes the entry and strips those effects. While an entry exists, each server-side tick of that
 * player zeroes motion and restores fire, fall, air and health, and incoming damage events are
 * cancelled. Logging out releases the player, so neither the entry nor invulnerability outlives
 * the session.
 */
package com.valbetor.vanillaplusplus.cinematic;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Congela a un jugador durante una cinemática: invulnerable, sin física de movimiento.
 * Conserva aire y vida, y apaga el fuego.
 */
@EventBusSubscriber(modid = "vanillaplusplus")
public final class CinematicHandler {

    /**
     * 2400 ticks, i.e. 120 seconds at 20 ticks per second. The effects lapse after this even if
     * the entry remains, but the tick handler keeps stopping motion.
     */
    private static final int FREEZE_DURATION = 20 * 120;

    public enum Type { END_KIT_GUIDE, DRAGON_PREP }

    /**
     * Every check here treats the presence of a UUID as being in a cinematic. A second freeze
     * overwrites the stored type.
     */
    private static final Map<UUID, Type> ACTIVE = new HashMap<>();

    private CinematicHandler() {}

    public static boolean isInCinematic(Player player) {
        return ACTIVE.containsKey(player.getUUID());
    }

    public static Type getActiveType(Player player) {
        return ACTIVE.get(player.getUUID());
    }

    public static void freeze(ServerPlayer player, Type type) {
        ACTIVE.put(player.getUUID(), type);

        player.setInvulnerable(true);

        // Slowness at amplifier 255 backs up the per-tick motion reset. Fire resistance and water
        // breathing back up the fire and air restores.
        player.addEffect(cinematicEffect(MobEffects.MOVEMENT_SLOWDOWN, 255));
        player.addEffect(cinematicEffect(MobEffects.FIRE_RESISTANCE, 0));
        player.addEffect(cinematicEffect(MobEffects.WATER_BREATHING, 0));

        // Applied once right away, so the player is at full health and air before the tick handler
        // first runs.
        protectPlayerState(player);
    }

    public static void release(ServerPlayer player) {
        // Removing an absent UUID does nothing, so release works even without an isInCinematic
        // check first.
        ACTIVE.remove(player.getUUID());

        player.setInvulnerable(false);
        player.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
        player.removeEffect(MobEffects.FIRE_RESISTANCE);
        player.removeEffect(MobEffects.WATER_BREATHING);
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Pre event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (!ACTIVE.containsKey(player.getUUID())) {
            return;
        }

        player.setDeltaMovement(Vec3.ZERO);
        // hurtMarked makes the server send the zeroed velocity to the client, which otherwise
        // keeps predicting its own movement.
        player.hurtMarked = true;

        protectPlayerState(player);
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && isInCinematic(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && isInCinematic(player)) {
            release(player);
        }
    }

    static void protectPlayerState(ServerPlayer player) {
        player.clearFire();
        player.setRemainingFireTicks(0);
        player.fallDistance = 0.0F;
        player.setAirSupply(player.getMaxAirSupply());

        if (player.getHealth() < player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        }
    }

    private static MobEffectInstance cinematicEffect(Holder<MobEffect> effect, int amplifier) {
        return new MobEffectInstance(effect, FREEZE_DURATION, amplifier, false, false, false);
    }
}
