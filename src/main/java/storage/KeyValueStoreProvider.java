package storage;

import com.tencent.mmkv.MMKV;

import app.context.AppHolder;

/**
 * The app's own key-value store: the multi-process MMKV store "1314". MMKV is initialised with the
 * application on first use, so the store can be read from the start of Application.init and from
 * class initialisers that run before any startup task.
 */
public final class KeyValueStoreProvider {
    private static volatile MMKV store;

    private KeyValueStoreProvider() {
    }

    public static MMKV get() {
        if (store == null) {
            synchronized (KeyValueStoreProvider.class) {
                if (store == null) {
                    if (MMKV.getRootDir() == null) {
                        MMKV.initialize(AppHolder.getContext());
                    }
                    store = MMKV.mmkvWithID("1314", MMKV.MULTI_PROCESS_MODE);
                }
            }
        }
        return store;
    }

    public static MMKV getStore() {
        return get();
    }

    public static MMKV store() {
        return get();
    }

    public static MMKV instance() {
        return get();
    }

    public static MMKV getMmkv() {
        return get();
    }
}
