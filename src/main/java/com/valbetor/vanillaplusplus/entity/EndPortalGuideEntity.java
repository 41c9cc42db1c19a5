/*
 * A villager-based NPC that stands still and shows a timed speech line that is synchronized to
 * clients. showDialog on the server writes translated text into a synced slot and starts a
 * countdown. tick lowers that countdown on the server only and empties the slot at zero.
 * Server-side right-clicks go to the dialog handler. spawnAt creates a guide, configures it and
 * adds it to the world.
 */
package com.valbetor.vanillaplusplus.entity;

import com.valbetor.vanillaplusplus.ModEntities;
import com.valbetor.vanillaplusplus.config.ModTranslations;
import com.valbetor.vanillaplusplus.world.EndPortalGuideDialogHandler;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Guía informativo en el portal del End.
 * Entidad invulnerable, sin IA y sin empuje. Dialogo con clic derecho por jugador.
 */
public class EndPortalGuideEntity extends Villager {
	/**
	 * Synced slot for the current dialog; empty means nothing is shown. Clients read it through
	 * getActiveDialog.
	 */
	private static final EntityDataAccessor<Optional<Component>> DATA_DIALOG =
			SynchedEntityData.defineId(EndPortalGuideEntity.class, EntityDataSerializers.OPTIONAL_COMPONENT);

	/**
	 * Server-side countdown in ticks; zero or less means no pending expiry.
	 */
	private int dialogTicksRemaining;

	public EndPortalGuideEntity(EntityType<? extends Villager> type, Level level) {
		super(type, level);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		// Starts empty so a new guide shows no dialog.
		builder.define(DATA_DIALOG, Optional.empty());
	}

	@Override
	public void tick() {
		super.tick();
		if (level().isClientSide) {
			return;
		}
		// Example: a 60-tick dialog clears 60 ticks later. A duration of zero or less never starts
		// the countdown, so the text stays until another showDialog replaces it.
		if (dialogTicksRemaining > 0) {
			dialogTicksRemaining--;
			if (dialogTicksRemaining <= 0) {
				entityData.set(DATA_DIALOG, Optional.empty());
			}
		}
	}

	@Override
	protected void registerGoals() {
		// Sin IA: no se mueve ni ataca.
	}

	@Override
	public boolean isPushable() {
		return false;
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		return false;
	}

	public Optional<Component> getActiveDialog() {
		return entityData.get(DATA_DIALOG);
	}

	public void showDialog(ServerPlayer player, String translationKey, int durationTicks) {
		if (level().isClientSide) {
			return;
		}
		// The text is translated in the interacting player's language, but the slot is shared, so
		// every client sees that language.
		entityData.set(DATA_DIALOG, Optional.of(ModTranslations.text(player, translationKey)));
		dialogTicksRemaining = durationTicks;
		// Pitch falls between 0.85 and 1.05. A null player means nearby players, including this
		// one, hear the sound.
		level().playSound(null, blockPosition(), SoundEvents.VILLAGER_AMBIENT, getSoundSource(), 1f,
				0.85f + random.nextFloat() * 0.2f);
	}

	@Override
	public InteractionResult mobInteract(Player player, InteractionHand hand) {
		if (!level().isClientSide && player instanceof ServerPlayer serverPlayer) {
			EndPortalGuideDialogHandler.onInteract(serverPlayer, this);
		}
		// super is never called and SUCCESS is returned on both sides, so the villager trading
		// screen never opens.
		return InteractionResult.SUCCESS;
	}

	@Nullable
	public static EndPortalGuideEntity spawnAt(ServerLevel level, Vec3 position, float yRot) {
		// Returns null if the entity cannot be created or if addFreshEntity rejects it.
		EndPortalGuideEntity guide = ModEntities.END_PORTAL_GUIDE.get().create(level);
		if (guide == null) {
			return null;
		}
		guide.moveTo(position.x, position.y, position.z, yRot, 0);
		guide.setNoAi(true);
		guide.setInvulnerable(true);
		guide.setPersistenceRequired();
		// Fixed villager data gives every guide the same plains cleric look at level 5.
		guide.setVillagerData(guide.getVillagerData()
				.setType(VillagerType.PLAINS)
				.setProfession(VillagerProfession.CLERIC)
				.setLevel(5));
		guide.setCustomName(Component.translatable("entity.vanillaplusplus.end_portal_guide"));
		guide.setCustomNameVisible(true);
		if (!level.addFreshEntity(guide)) {
			return null;
		}
		return guide;
	}
}
