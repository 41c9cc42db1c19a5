// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

public final class RegistryAccess implements HolderLookup.Provider {
    public static final RegistryAccess INSTANCE = new RegistryAccess();

    private final Map<ResourceKey<?>, Holder.Reference<?>> holders = new HashMap<>();

    private RegistryAccess() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registry) {
        if (!registry.equals(Registries.ENCHANTMENT)) {
            throw new IllegalStateException("Missing registry: " + registry);
        }
        // Any key gives a new blank Enchantment here; Minecraft's lookup fails on unknown keys.
        Function<ResourceKey<T>, T> factory = key -> (T) new Enchantment();
        return key -> (Holder.Reference<T>) holders.computeIfAbsent(key,
                k -> new Holder.Reference<>(key, factory.apply(key)));
    }
}
