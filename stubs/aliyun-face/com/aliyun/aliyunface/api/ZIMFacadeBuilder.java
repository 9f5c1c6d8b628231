package com.aliyun.aliyunface.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for the Aliyun face-verification SDK's verifier. No face can be checked here, so every
 * verification answers at once (on the main thread) with code 2006 "not passed": the user is never
 * taken as verified.
 */
public class ZIMFacadeBuilder {
    public static final int CODE_NOT_PASSED = 2006;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ZIMFacadeBuilder() {
    }

    public static ZIMFacadeBuilder create(Context context) {
        return new ZIMFacadeBuilder();
    }

    public void verify(String certifyId, boolean isH5, ZIMCallback callback) {
        verify(certifyId, isH5, null, callback);
    }

    public void verify(String certifyId, boolean isH5, Map<String, String> config, ZIMCallback callback) {
        if (callback != null) {
            mainHandler.post(() -> callback.response(new ZIMResponse(CODE_NOT_PASSED, "face verification is not available")));
        }
    }
}
