// Stand-in for Minecraft 1.21.1 (see README): called members only.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** One level's saved data: made or loaded once by name, then the same instance until the server stops. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    /** The tags on disk by name; the host keeps them across restarts. */
    private final Map<String, CompoundTag> disk;

    public DimensionDataStorage(Map<String, CompoundTag> disk) {
        this.disk = disk;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, key -> disk.containsKey(key)
            ? factory.deserializer().apply(disk.get(key), null)
            : factory.constructor().get());
    }

    /** Writes back the data marked dirty, and only that. */
    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                disk.put(name, data.save(new CompoundTag(), null));
                data.setDirty(false);
            }
        });
    }
}
