// Stand-in for Minecraft's DimensionDataStorage.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** Datos guardados de una dimensión; {@code disk} hace de carpeta data/ del mundo. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> disk;

    public DimensionDataStorage(Map<String, CompoundTag> disk) {
        this.disk = disk;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        // Reads from the in-memory map with no data fixing; vanilla loads the file from the data
        // folder and upgrades it.
        return (T) cache.computeIfAbsent(name, key -> disk.containsKey(key)
                ? factory.deserializer().apply(disk.get(key).copy(), RegistryAccess.INSTANCE)
                : factory.constructor().get());
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                disk.put(name, data.save(new CompoundTag(), RegistryAccess.INSTANCE));
                data.setDirty(false);
            }
        });
    }
}
