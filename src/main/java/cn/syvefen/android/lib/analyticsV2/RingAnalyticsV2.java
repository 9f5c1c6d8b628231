/*
 * Collects analytics events in memory through a single shared instance. The five-argument onEvent
 * builds each event as a map of its type, id, page, parameters, uid, time and background flag, and
 * appends it to a list capped at 500. The lifecycle and page methods set the background flag and
 * current page and record events, so every later event is stamped with them. flush returns the
 * list and clears it. initialize only stores its values in a config map and the two flags.
 */
package cn.syvefen.android.lib.analyticsV2;

import android.app.Application;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.syvefen.android.lib.callback.AnalyticsEventCallBack;

/**
 * Event and page analytics of the app. Events are kept in a bounded queue (with the current page and
 * user) until {@link #flush()} hands them over; events "and upload" are flushed at once.
 */
public class RingAnalyticsV2 {

    private static final String TAG = "RingAnalyticsV2";
    /**
     * Once the list holds this many events, each new event evicts the oldest one first.
     */
    private static final int MAX_EVENTS = 500;
    private static final RingAnalyticsV2 INSTANCE = new RingAnalyticsV2();

    private final List<Map<String, Object>> events = new ArrayList<>();
    /**
     * Written only by initialize; nothing in this class reads it back.
     */
    private final Map<String, String> config = new HashMap<>();
    private boolean logEnabled;
    private boolean mainProcess = true;
    private boolean inBackground;
    /**
     * Empty rather than null, so every event carries a string uid; setUid maps null to empty.
     */
    private String uid = "";
    /**
     * Read once into a local before use, so an event's page id and params come from the same page.
     */
    private IPageParams currentPage;
    private AnalyticsEventCallBack heartBeatCallBack;

    public static RingAnalyticsV2 getInstance() {
        return INSTANCE;
    }

    public void initialize(Application app, String tokenKey, String userKey, String versionName, String versionCode,
                           String deviceId, String channel, boolean logEnabled, boolean isMainProcess) {
        config.put("tokenKey", tokenKey);
        config.put("userKey", userKey);
        config.put("versionName", versionName);
        config.put("versionCode", versionCode);
        config.put("deviceId", deviceId);
        config.put("channel", channel);
        this.logEnabled = logEnabled;
        this.mainProcess = isMainProcess;
    }

    public void setUid(String uid) {
        this.uid = uid == null ? "" : uid;
    }

    public void setHeartBeatSwichCallBack(AnalyticsEventCallBack callBack) {
        this.heartBeatCallBack = callBack;
    }

    public void onAppStart() {
        inBackground = false;
        onEvent("pef", "App_Start", null);
    }

    public void onAppWakeUp() {
        inBackground = false;
        onEvent("pef", "App_WakeUp", null);
    }

    public void onAppBackGround() {
        inBackground = true;
        Map<String, Object> params = new HashMap<>();
        // The source is added only when a callback exists and says the heartbeat runs in the
        // background; otherwise the event carries an empty params map, stamped background true
        // because the flag was just set.
        if (heartBeatCallBack != null && heartBeatCallBack.heartBeatInBackground()) {
            params.put("heartBeatSource", heartBeatCallBack.heartBeatInBackgroundSource());
        }
        onEvent("pef", "App_BackGround", params);
    }

    public void onPageStart(IPageParams page) {
        currentPage = page;
        if (page != null) {
            // Recorded after currentPage is set, with the page id used as both the event id and
            // the page id.
            onEvent("pv", page.id(), page.id(), page.params(), null);
        }
    }

    /** Id of the page shown now, null when none is. */
    public String getCurrentPageId() {
        IPageParams page = currentPage;
        return page == null ? null : page.id();
    }

    public void onPageEnd(IPageParams page) {
        // An identity comparison: ending a page that is no longer current, because another page
        // started since, leaves the current page alone.
        if (currentPage == page) {
            currentPage = null;
        }
    }

    public void onEvent(String type, String eventId, Map<String, ?> params) {
        IPageParams page = currentPage;
        onEvent(type, eventId, page == null ? null : page.id(), page == null ? null : page.params(), params);
    }

    public synchronized void onEvent(String type, String eventId, String pageId, Map<String, ?> pageParams, Map<String, ?> params) {
        Map<String, Object> event = new HashMap<>();
        event.put("type", type);
        event.put("eventId", eventId);
        event.put("pageId", pageId);
        // Copied so that later changes to the caller's maps don't alter the queued event.
        event.put("pageParams", pageParams == null ? null : new HashMap<>(pageParams));
        event.put("params", params == null ? null : new HashMap<>(params));
        event.put("uid", uid);
        event.put("time", System.currentTimeMillis());
        event.put("background", inBackground);
        if (events.size() >= MAX_EVENTS) {
            // When the queue is full the oldest event is dropped, so the count stays at 500.
            events.remove(0);
        }
        events.add(event);
        if (logEnabled) {
            Log.d(TAG, type + " " + eventId + " " + params);
        }
    }

    public void onEventAndUpload(String type, String eventId, JSONObject params) {
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            for (java.util.Iterator<String> it = params.keys(); it.hasNext(); ) {
                String key = it.next();
                // opt returns the raw JSON value, so nested values stay as JSONObject or JSONArray
                // in the map.
                map.put(key, params.opt(key));
            }
        }
        onEvent(type, eventId, map);
        // Empties the whole queue right after this event is added, including events recorded
        // earlier.
        flush();
    }

    /** Hands over the queued events, oldest first, and empties the queue. */
    public synchronized List<Map<String, Object>> flush() {
        // Returns a copy, so events added later don't change the caller's list.
        List<Map<String, Object>> out = new ArrayList<>(events);
        events.clear();
        return out;
    }
}
