package com.ss.bytertc.engine;

import android.content.Context;

import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandlerEx;

import org.json.JSONObject;

/**
 * Stand-in for the Volcano Engine RTC SDK (ByteRTC, com.ss.bytertc), which no registry serves.
 * Joining a room succeeds locally; no audio or video is sent or received on the host.
 */
public class RTCVideoEx extends RTCVideo {
    private static RTCVideoEx instance;

    private final Context context;
    private final String appId;
    private final IRTCVideoEventHandler handler;
    private final IRTCVideoEventHandlerEx handlerEx;

    protected RTCVideoEx(Context context, String appId, IRTCVideoEventHandler handler, IRTCVideoEventHandlerEx handlerEx) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
        this.handlerEx = handlerEx;
    }

    /**
     * One engine per process, as in the SDK: a second call returns the existing engine.
     */
    public static synchronized RTCVideoEx createRTCVideoEx(Context context, String appId, IRTCVideoEventHandler handler,
                                                          IRTCVideoEventHandlerEx handlerEx, Object eglContext, JSONObject parameters) {
        if (instance == null) {
            instance = new RTCVideoEx(context, appId, handler, handlerEx);
        }
        return instance;
    }

    public static synchronized void destroyRTCVideoEx() {
        instance = null;
    }

    public RTCRoomEx createRTCRoomEx(String roomId) {
        return roomId == null ? null : new RTCRoomEx(roomId);
    }
}
