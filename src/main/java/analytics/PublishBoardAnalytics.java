/*
 * Sends click events from the media board of the publish page and of the chat input through
 * RingAnalyticsV2, with one static method per button. Every method goes through click, which files
 * the event as a "clk" on either the publish page or the chat page. Only the chat edit button adds
 * a parameter, the chat's id.
 */
package analytics;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/** Analytics of the media board of the publish page and of the chat input (photo, camera, doodle, edit). */
public class PublishBoardAnalytics {
    private static final String POST_PAGE = "PostPublish_Main";
    private static final String CHAT_PAGE = "ChatDetail_Main";

    /**
     * The private constructor leaves the class as a holder of static methods only.
     */
    private PublishBoardAnalytics() {
    }

    /**
     * Page params are passed as null, so only the event id, the page name and the given map reach
     * the tracker.
     */
    private static void click(String eventId, String page, Map<String, Object> params) {
        RingAnalyticsV2.getInstance().onEvent("clk", eventId, page, null, params);
    }

    public static void postPublishTakePhotoClick() {
        click("PostPublish_TakePhoto", POST_PAGE, new HashMap<>());
    }

    public static void postPublishSelectPicClick() {
        click("PostPublish_SelectPic", POST_PAGE, new HashMap<>());
    }

    public static void postPublishPhotoIconClick() {
        click("PostPublish_PhotoIcon", POST_PAGE, new HashMap<>());
    }

    public static void postPublishImageVideoEditClick() {
        click("PostPublish_ImageVideoEdit", POST_PAGE, new HashMap<>());
    }

    public static void postPublishRecordDoodleClick() {
        click("PostPublish_RecordDoodle", POST_PAGE, new HashMap<>());
    }

    public static void postPublishRecordEmotionClick() {
        click("PostPublish_RecordEmotion", POST_PAGE, new HashMap<>());
    }

    public static void chatPhotoClick() {
        click("ChatDetail_Photo", CHAT_PAGE, new HashMap<>());
    }

    public static void chatRecordDoodleClick() {
        click("ChatDetail_RecordDoodle", CHAT_PAGE, new HashMap<>());
    }

    /**
     * chatId is stored under the key tUid; a null chatId is still put, since HashMap accepts null
     * values.
     */
    public static void chatImageVideoEditClick(String chatId) {
        Map<String, Object> p = new HashMap<>();
        p.put("tUid", chatId);
        click("ChatDetail_ImageVideoEdit", CHAT_PAGE, p);
    }
}
