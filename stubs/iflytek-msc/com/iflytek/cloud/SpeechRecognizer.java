package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek MSC recognizer. There is no speech engine on the host: init reports
 * failure and startListening refuses with ENGINE_NOT_AVAILABLE, so nothing is recognized.
 */
public class SpeechRecognizer {

    /** Non-zero: no engine. */
    public static final int ENGINE_NOT_AVAILABLE = 21001;

    private final Map<String, String> parameters = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(ENGINE_NOT_AVAILABLE);
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        return ENGINE_NOT_AVAILABLE;
    }

    public int writeAudio(byte[] data, int offset, int length) {
        return ENGINE_NOT_AVAILABLE;
    }

    public void stopListening() {
    }
}
