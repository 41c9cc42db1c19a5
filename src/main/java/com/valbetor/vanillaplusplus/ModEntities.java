/*
 * Registers the entity type for the portal guide under the mod namespace, using the guide class's
 * constructor as its factory.
 */
package com.valbetor.vanillaplusplus;

import com.valbetor.vanillaplusplus.entity.EndPortalGuideEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, VanillaPlusPlusMod.MOD_ID);

    /**
     * The hitbox is 0.6 wide and 1.95 tall. Clients track the entity within 10 chunks and receive
     * position updates every 3 ticks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<EndPortalGuideEntity>> END_PORTAL_GUIDE =
            ENTITY_TYPES.register("end_portal_guide", () -> EntityType.Builder.of(
                            EndPortalGuideEntity::new,
                            MobCategory.MISC)
                    .sized(0.6f, 1.95f)
                    .clientTrackingRange(10)
                    .updateInterval(3)
                    .build("end_portal_guide"));

    private ModEntities() {
    }
}
