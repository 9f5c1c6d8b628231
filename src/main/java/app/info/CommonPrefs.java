/*
 * Wraps one named SharedPreferences file behind a boolean read that a creation-time flag can force
 * to true; instances come only from create, which uses a fixed default file name.
 */
package app.info;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonPrefs {
    private String spName;
    private boolean alwaysTrue;
    private Context context;

    private CommonPrefs(Context context, boolean alwaysTrue) {
        this(context, "common_kit_sp", alwaysTrue);
    }

    private CommonPrefs(Context context, String spName, boolean alwaysTrue) {
        this.context = context;
        this.spName = spName;
        this.alwaysTrue = alwaysTrue;
    }

    public static CommonPrefs create(Context context, boolean alwaysTrue) {
        return new CommonPrefs(context, alwaysTrue);
    }

    private SharedPreferences getPrefs() {
        return this.context.getSharedPreferences(this.spName, 0);
    }

    /**
     * Returns true whenever alwaysTrue was set at creation, without opening the preferences;
     * otherwise returns the stored value, or defaultValue when the key is absent.
     */
    public boolean getBoolean2(String key, boolean defaultValue) {
        return alwaysTrue || getPrefs().getBoolean(key, defaultValue);
    }
}
