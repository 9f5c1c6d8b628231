/*
 * mmkvWithID caches one instance per id in a static map once initialize sets the context, and each
 * encode, put and remove applies its own preferences edit, so commit and apply on the returned
 * editor have nothing left to do.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV), whose native library cannot load on the host JVM.
 * Each store id is kept in the app's SharedPreferences file "mmkv_<id>"; like MMKV it is both the
 * SharedPreferences and its Editor, and writes are visible at once.
 */
public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";
    private static Context context;
    private static final Map<String, MMKV> stores = new HashMap<>();

    private final String id;
    private final SharedPreferences prefs;

    private MMKV(String id, SharedPreferences prefs) {
        this.id = id;
        this.prefs = prefs;
    }

    public static String initialize(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        return getRootDir();
    }

    /** The store folder, or null before initialize. */
    public static String getRootDir() {
        return context == null ? null : new File(context.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    /**
     * The mode is ignored here, unlike MMKV, which opens the store for multi-process access when
     * asked.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID);
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = stores.get(mmapID);
        if (kv == null) {
            kv = new MMKV(mmapID, context.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
            stores.put(mmapID, kv);
        }
        return kv;
    }

    public String mmapID() {
        return id;
    }

    /**
     * These always report success, unlike MMKV, which returns false when a write fails.
     */
    public boolean encode(String key, boolean value) { putBoolean(key, value); return true; }
    public boolean encode(String key, int value) { putInt(key, value); return true; }
    public boolean encode(String key, long value) { putLong(key, value); return true; }
    public boolean encode(String key, float value) { putFloat(key, value); return true; }
    public boolean encode(String key, String value) { putString(key, value); return true; }
    public boolean encode(String key, Set<String> value) { putStringSet(key, value); return true; }

    public boolean decodeBool(String key) { return getBoolean(key, false); }
    public boolean decodeBool(String key, boolean defaultValue) { return getBoolean(key, defaultValue); }
    public int decodeInt(String key) { return getInt(key, 0); }
    public int decodeInt(String key, int defaultValue) { return getInt(key, defaultValue); }
    public long decodeLong(String key) { return getLong(key, 0L); }
    public long decodeLong(String key, long defaultValue) { return getLong(key, defaultValue); }
    public String decodeString(String key) { return getString(key, null); }
    public String decodeString(String key, String defaultValue) { return getString(key, defaultValue); }
    public Set<String> decodeStringSet(String key) { return getStringSet(key, null); }
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) { return getStringSet(key, defaultValue); }

    public boolean containsKey(String key) { return prefs.contains(key); }
    public void removeValueForKey(String key) { remove(key); }
    public String[] allKeys() { return prefs.getAll().keySet().toArray(new String[0]); }
    public long count() { return prefs.getAll().size(); }

    public void clearAll() { prefs.edit().clear().apply(); }

    /** Nothing to compact: the backing file holds only live entries. */
    public void trim() { }

    /** Size of the backing file in bytes (MMKV's file holds no slack here, so both sizes agree). */
    public long totalSize() {
        File file = new File(new File(context.getApplicationInfo().dataDir, "shared_prefs"), "mmkv_" + id + ".xml");
        return file.length();
    }

    public long actualSize() { return totalSize(); }

    public int getValueActualSize(String key) {
        Object value = prefs.getAll().get(key);
        return value == null ? 0 : String.valueOf(value).getBytes().length;
    }

    // SharedPreferences
    @Override public Map<String, ?> getAll() { return prefs.getAll(); }
    @Override public String getString(String key, String defValue) { return prefs.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return prefs.getStringSet(key, defValues); }
    /**
     * A key stored as another type throws ClassCastException here, unlike MMKV, which decodes the
     * stored bytes without a type check.
     */
    @Override public int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return prefs.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return prefs.contains(key); }
    @Override public Editor edit() { return this; }
    /**
     * Listeners are forwarded and fire here, unlike MMKV, which throws
     * UnsupportedOperationException for them.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { prefs.registerOnSharedPreferenceChangeListener(listener); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { prefs.unregisterOnSharedPreferenceChangeListener(listener); }

    // SharedPreferences.Editor: each write is applied at once
    @Override public Editor putString(String key, String value) { prefs.edit().putString(key, value).apply(); return this; }
    @Override public Editor putStringSet(String key, Set<String> values) { prefs.edit().putStringSet(key, values).apply(); return this; }
    @Override public Editor putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); return this; }
    @Override public Editor putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); return this; }
    @Override public Editor putFloat(String key, float value) { prefs.edit().putFloat(key, value).apply(); return this; }
    @Override public Editor putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); return this; }
    @Override public Editor remove(String key) { prefs.edit().remove(key).apply(); return this; }
    @Override public Editor clear() { clearAll(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
