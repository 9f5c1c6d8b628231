/*
 * Hands out loaded values once each from a static concurrent map. store publishes the holder
 * before loading and holds the holder's lock during the load, so a take that has already found the
 * holder waits on that lock until the load ends.
 */
package asyncresult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("all")
public class ResultCache {

    private static final Map<String, Holder2<?>> cache = new ConcurrentHashMap<>();

    /**
     * Removes the entry and returns its value, or null when the key is absent; the cast to V is
     * unchecked.
     */
    public static <V> V take(@NotNull String key) {
        Holder2<?> cached = cache.get(key);
        if (cached == null) return null;

        V value;
        synchronized(cached) {
            cache.remove(key);
        }
        value = (V) cached.value;

        return value;
    }

    /**
     * 先放入缓存再执行加载，加载失败时从缓存移除
     */
    public static void store(@NotNull String key, @NotNull Holder2<?> onLoad) {
        synchronized(onLoad) {
            cache.put(key, onLoad);
            try {
                onLoad.load();
            } catch (Throwable ignore) {
                // A failed load is dropped, so later takes for this key return null.
                cache.remove(key);
            }
        }
    }

    public static abstract class Holder2<V> {
        protected V value;
        public abstract void load();
    }
}
