package voice;

import cn.mate.android.config.SConfiger;

/**
 * Whether the AI assistant's replies in the receptionist chat are read out automatically; set by
 * the remote configuration, off when it is not delivered.
 */
public class AiGouDanUtilsAutoVoice {
    static final String KEY = "ai_gou_dan_auto_voice";

    private AiGouDanUtilsAutoVoice() {
    }

    public static boolean isEnabled() {
        return SConfiger.getBoolean(KEY, false);
    }
}
