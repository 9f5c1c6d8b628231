package common;

import cn.mate.android.config.SConfiger;

/** Feature switches delivered with the remote configuration; a switch not delivered is off. */
public class SwitchConfig {

    private SwitchConfig() {
    }

    public static boolean isEnabled(String key) {
        return SConfiger.getBoolean(key, false);
    }
}
