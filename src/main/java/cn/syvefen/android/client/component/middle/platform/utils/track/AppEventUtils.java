/*
 * Builds small JSON tags for push tracking and sends app-level analytics events, mostly through
 * PlatformTrackRecorder's key/value-pair helper and once straight to the analytics singleton.
 * Missing track ids are replaced by "-100" so each event still carries its key, and the JSON
 * builders also return "-100" if building the object throws.
 */
package cn.syvefen.android.client.component.middle.platform.utils.track;

import android.text.TextUtils;

import app.permission.request.LocationPermission;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.PermissionUtils;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.permissions.Permissions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.util2.CollectionUtils;

public class AppEventUtils {
    /**
     * Returns {"pushType":"chat"} as text; the "-100" default comes back only if JSONObject.put
     * throws.
     */
    public static String createChatPushTypeJson() {
        String chatPushType = "-100";
        try {
            JSONObject object = new JSONObject();
            object.put("pushType", "chat");
            chatPushType = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatPushType;
    }
    /**
     * A push with a non-empty "trackId" extra gives {"trackId":"<id>"}, otherwise
     * {"pushType":"chat"}; the two keys never appear together. A null message throws a
     * NullPointerException inside the try, which is caught, so the result is "-100".
     */
    public static String buildPushTrackJson(PushMsg message) {
        String trackId = "-100";
        try {
            JSONObject object = new JSONObject();
            if (TextUtils.isEmpty(message.getExt("trackId"))) {
                object.put("pushType", "chat");
            } else {
                object.put("trackId", message.getExt("trackId"));
            }
            trackId = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trackId;
    }

    /**
     * Source-retention annotation with no members, dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EventName {

    }

    /**
     * App打开状态追踪
     */
    public static void trackNotificationStatus() {
        // Each switch is sent as "1" when on and "0" when off; location counts as on only when
        // every permission in LocationPermission.PERMISSIONS is granted.
        String pushMode = PermissionUtils.isNotificationEnable(MartianApp.getInstance()) ? "1" : "0";
        boolean locationProvide = Permissions.areAllGranted(MartianApp.getInstance(), LocationPermission.PERMISSIONS);
        String positionStatus = !locationProvide ? "0" : "1";
        PlatformTrackRecorder.recordEventWithPairs(
                "exp",
                "App_SwitchStatus",
                "push_mode", pushMode,//通知开关状态（0：关；1：开）
                "positon_mode", positionStatus//定位开关状态 （0：关；1：开）
        );
    }

    /**
     * 标签添加点击追踪
     */
    public static void trackLabelAddClick(String type) {
        // Sent straight to the analytics singleton, so the type value skips the empty-key and
        // null-value handling that PlatformTrackRecorder.recordEventWithPairs applies.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_LabelAddClick", map);
    }

    /**
     * Sent as an exposure event; an empty or null track id is reported as "-100".
     */
    public static void trackPushArrive(String trackId) {
        PlatformTrackRecorder.recordEventWithPairs(
                "exp",
                "App_PushMsgArrive",
                "trakId", CollectionUtils.isTextEmpty(trackId) ? "-100" : trackId
        );
    }

    /**
     * Passes the caller's map through unchanged as a "push_clk" click event.
     */
    public static void trackPushClickWithMap(HashMap<String, Object> map){
        PlatformTrackRecorder.recordEvent("clk", "push_clk", map);
    }

    /**
     * 推送点击
     */
    public static void trackPushClick(String trackId) {
        // Same "-100" fallback as trackPushArrive, but sent as a click under a "trackId" key.
        PlatformTrackRecorder.recordEventWithPairs(
                "clk",
                "App_PushMessageClick",
                "trackId", CollectionUtils.isTextEmpty(trackId) ? "-100" : trackId
        );
    }

}
