package webhost;

import com.tencent.mmkv.MMKV;

import cn.syvefen.android.lib.common.utils.mmkv.SKV;

/**
 * The debug switch (env screen, "webcache" menu) that forces the web container's config on or off.
 * The choice is kept in MMKV, so it outlives a restart of the app.
 */
public class ForceConfigManager {

    private static final String KEY_FORCE = "webhost_force_config";
    private static final ForceConfigManager INSTANCE = new ForceConfigManager();

    private ForceConfigManager() {
    }

    public static ForceConfigManager getInstance() {
        return INSTANCE;
    }

    /** Turns the forced config on or off. */
    public void enableForce(boolean enable) {
        MMKV kv = SKV.single();
        kv.putBoolean(KEY_FORCE, enable);
    }

    /** Whether the forced config is on; off until the switch is used. */
    public boolean isForceEnabled() {
        return SKV.single().getBoolean(KEY_FORCE, false);
    }
}
