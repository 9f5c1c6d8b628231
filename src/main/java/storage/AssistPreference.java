package storage;

import com.tencent.mmkv.MMKV;

/**
 * A small key-value store of its own ("assist") for values that outlive a single session, such
 * as the id of the last system notice the user deleted.
 */
public class AssistPreference {

    private static final String STORE_ID = "assist_preference";

    private static MMKV store() {
        KeyValueStoreProvider.getStore();
        return MMKV.mmkvWithID(STORE_ID);
    }

    public static long getLong2(String key, long defaultValue) {
        return store().getLong(key, defaultValue);
    }

    public static void putLong2(String key, long value) {
        store().putLong(key, value);
    }
}
