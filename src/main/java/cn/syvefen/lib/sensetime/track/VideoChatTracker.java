/*
 * Reports the chat camera's click events to the analytics service. Every public method builds a
 * parameter map and hands it to click. params turns alternating key and value strings into that
 * map, and shot adds the shared shooting fields used by the shoot, record and capture events.
 */
package cn.syvefen.lib.sensetime.track;

import java.util.HashMap;
import java.util.Map;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

/**
 * Events of the camera used for chat (shooting, recording, the preview's buttons, expressions),
 * reported to the analytics service with the sticker, filter and avatar in use.
 */
public class VideoChatTracker {

    private static void click(String eventId, Map<String, Object> params) {
        RingAnalyticsV2.getInstance().onEvent("clk", eventId, params);
    }

    /**
     * Arguments are read as key, value pairs: a null value becomes an empty string and an odd last
     * key is dropped, e.g. params("a", "x", "b") gives only a=x. With no arguments the map is
     * empty.
     */
    private static Map<String, Object> params(String... keyValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return params;
    }

    private static Map<String, Object> shot(int eventType, String stickerId, String filterName, String title,
                                            String makeupName, String avatarId, Object avatar) {
        // Null string fields become empty strings through params, so all five keys are always
        // present.
        Map<String, Object> params = params("sticker_id", stickerId, "filter_name", filterName, "title", title,
                "makeup_name", makeupName, "avatar_id", avatarId);
        params.put("event_type", eventType);
        // has_avatar only records whether an avatar object was passed: 1 if it is non-null, 0 if
        // not.
        params.put("has_avatar", avatar != null ? 1 : 0);
        return params;
    }

    /** A photo was shot. avatar: the avatar shown, if any. */
    public static void track(int eventType, String stickerId, String filterName, String clockonTitle,
                             String makeupName, String avatarId, Object avatar) {
        click("VideoChat_Shoot", shot(eventType, stickerId, filterName, clockonTitle, makeupName, avatarId, avatar));
    }

    /** A video recording was started by a long press. */
    public static void trackRecord(int eventType, String stickerId, String filterName, String clockonTitle,
                                   String makeupName, String avatarId, Object avatar) {
        click("VideoChat_Record", shot(eventType, stickerId, filterName, clockonTitle, makeupName, avatarId, avatar));
    }

    /** The camera started capturing (1 gif, 2 video). */
    public static void trackCapture(int eventType, String stickerName, String filterName, String jewelryName,
                                    String makeupName, String avatarId, Object avatar) {
        // The title is passed as an empty string, so capture events always carry an empty title,
        // and the sticker name is stored under sticker_id.
        Map<String, Object> params = shot(eventType, stickerName, filterName, "", makeupName, avatarId, avatar);
        // jewelry_name is added after shot, with null mapped to an empty string like the other
        // fields.
        params.put("jewelry_name", jewelryName == null ? "" : jewelryName);
        click("VideoChat_Capture", params);
    }

    /**
     * fromGroupChat and type are sent as the given strings under from_group and type, with null
     * becoming an empty string.
     */
    public static void trackConfirmClick(String stickerId, String filterName, String fromGroupChat, String type) {
        click("VideoChat_PreviewConfirm", params("sticker_id", stickerId, "filter_name", filterName,
                "from_group", fromGroupChat, "type", type));
    }

    public static void trackGifDownloadClick(String stickerId, String filterName, String fromGroupChat, String type) {
        click("VideoChat_PreviewDownload", params("sticker_id", stickerId, "filter_name", filterName,
                "from_group", fromGroupChat, "type", type));
    }

    public static void trackPublishClick(String stickerId, String filterName) {
        click("VideoChat_PreviewPublish", params("sticker_id", stickerId, "filter_name", filterName));
    }

    public static void trackDownloadClick(String stickerId, String filterName) {
        click("VideoChat_PreviewSave", params("sticker_id", stickerId, "filter_name", filterName));
    }

    public static void trackShareClick(int mediaType, String stickerId, String filterName, String punchName, String userPath) {
        Map<String, Object> params = params("sticker_id", stickerId, "filter_name", filterName,
                "punch_name", punchName, "user_path", userPath);
        // media_type is put as an int, unlike the string values set by params.
        params.put("media_type", mediaType);
        click("VideoChat_PreviewShare", params);
    }

    public static void trackRetakeClick() {
        click("VideoChat_PreviewRetake", params());
    }

    public static void trackConfirm(String expressionId, String filterName) {
        click("Expression_Confirm", params("expression_id", expressionId, "filter_name", filterName));
    }

    public static void trackDownload(String expressionId, String filterName) {
        click("Expression_Download", params("expression_id", expressionId, "filter_name", filterName));
    }

    public static void trackSend(String expressionId, String filterName, String source, String type) {
        click("Expression_Send", params("expression_id", expressionId, "filter_name", filterName,
                "source", source, "type", type));
    }

    public static void trackBack() {
        click("Expression_Back", params());
    }
}
