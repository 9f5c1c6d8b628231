package com.volcengine.cloudgame;

import android.content.Context;

import com.volcengine.cloudphone.apiservice.outinterface.GamePlayHandler;

import java.util.UUID;

/**
 * Stand-in for the Volcano Engine cloud game SDK (com.volcengine.cloudgame), which no registry serves.
 * No game stream is played on the host.
 */
public class VeGameEngine {
    private static final VeGameEngine INSTANCE = new VeGameEngine();
    private static boolean debug;
    private final String deviceId = UUID.randomUUID().toString();
    private GamePlayConfig running;

    public static VeGameEngine getInstance() {
        return INSTANCE;
    }

    public static void setDebug(boolean d) {
        debug = d;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void init(Context context) {
    }

    /**
     * No cloud stream on the host: the session is recorded and the handler hears an error (-1).
     */
    public void start(GamePlayConfig config, GamePlayHandler handler) {
        running = config;
        if (handler != null) {
            handler.onError(-1, "cloud game is not available on this device");
        }
    }

    public void stop() {
        running = null;
    }
}
