package cn.syvefen.android.client.component.middle.platform.utils;

import com.tencent.mmkv.MMKV;

import storage.KeyValueStoreProvider;

/**
 * Flags the app keeps across sessions (such as tips already shown), in a store of their own.
 */
public class HostAppCacheManager {

    /** The store: booleans, numbers and texts under string keys. */
    public static class HostAppCache {
        private MMKV store() {
            KeyValueStoreProvider.getStore();
            return MMKV.mmkvWithID("host_app_cache");
        }

        public boolean getBoolean(String key) {
            return store().getBoolean(key, false);
        }

        /** Keeps a Boolean, Integer, Long or String (anything else as its text). */
        public void put(String key, Object value) {
            MMKV store = store();
            if (value instanceof Boolean) store.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) store.putInt(key, (Integer) value);
            else if (value instanceof Long) store.putLong(key, (Long) value);
            else store.putString(key, value == null ? null : String.valueOf(value));
        }
    }

    private static final HostAppCacheManager INSTANCE = new HostAppCacheManager();

    public final HostAppCache hostAppCache = new HostAppCache();

    public static HostAppCacheManager getInstance() {
        return INSTANCE;
    }
}
