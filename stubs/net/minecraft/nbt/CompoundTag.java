// Stand-in for Minecraft 1.21.1 (see README): called members only.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Named values; a key that is missing, or holds another type, reads as empty or zero. */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Tag tag) {
        values.put(key, tag);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putUUID(String key, UUID value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return read(key, String.class, "");
    }

    public double getDouble(String key) {
        return read(key, Double.class, 0.0);
    }

    public long getLong(String key) {
        return read(key, Long.class, 0L);
    }

    public UUID getUUID(String key) {
        return read(key, UUID.class, null);
    }

    /** The list under key; the element type is not checked here. */
    public ListTag getList(String key, int elementType) {
        return read(key, ListTag.class, new ListTag());
    }

    private <T> T read(String key, Class<T> type, T missing) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : missing;
    }
}
