package app.rtc.config;

import android.content.Context;

import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;

import org.json.JSONObject;

/**
 * What RtcEngine.create needs to build the engine: the context, the app id, the handler for the
 * engine's events, an optional shared EGL context and the engine parameters (JSON).
 */
public class BridgeConfig {
    public Context context;
    public String appId;
    public IRTCVideoEventHandler eventHandler;
    public Object eglContext;
    public JSONObject parameters;
}
