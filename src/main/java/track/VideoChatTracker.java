package track;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics of the video-chat camera and of its results (expressions, pictures, videos):
 * recording and capture with the chosen sticker, filter, makeup and avatar, and what the user did
 * with the result (confirm, send, publish, download, share, retake).
 */
public class VideoChatTracker {
    private static final String PAGE = "Camera_VideoChat";

    private VideoChatTracker() {
    }

    private static void click(String eventId, Object... keyValues) {
        Map<String, Object> p = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            p.put(String.valueOf(keyValues[i]), keyValues[i + 1] == null ? "" : String.valueOf(keyValues[i + 1]));
        }
        RingAnalyticsV2.getInstance().onEvent("clk", eventId, PAGE, null, p);
    }

    /** A sticker was applied (eventType) with its beauty template and the chosen avatar, if any. */
    public static void track(int eventType, String stickerId, String stickerName, String title, String templateName,
                             String templateId, Object avatar) {
        click("VideoChat_Sticker", "eventType", eventType, "stickerId", stickerId, "stickerName", stickerName,
                "title", title, "templateName", templateName, "templateId", templateId, "avatar", avatar);
    }

    public static void trackRecord(int eventId, String avatarId, String avatarName, String skinName, String makeupName,
                                   String faceId, Object face) {
        click("VideoChat_Record", "eventId", eventId, "avatarId", avatarId, "avatarName", avatarName, "skin", skinName,
                "makeup", makeupName, "faceId", faceId, "face", face);
    }

    public static void trackCapture(int eventId, String stickerName, String filterName, String jewelryName, String makeUpName,
                                    String avatarId, Object avatar) {
        click("VideoChat_Capture", "eventId", eventId, "sticker", stickerName, "filter", filterName, "jewelry", jewelryName,
                "makeup", makeUpName, "avatarId", avatarId, "avatar", avatar);
    }

    public static void trackConfirmClick(String stickerId, String filterName, String fromGroupChat, String type) {
        click("VideoChat_Confirm", "stickerId", stickerId, "filter", filterName, "groupChat", fromGroupChat, "type", type);
    }

    public static void trackGifDownloadClick(String stickerId, String filterName, String fromGroupChat, String type) {
        click("VideoChat_GifDownload", "stickerId", stickerId, "filter", filterName, "groupChat", fromGroupChat, "type", type);
    }

    public static void trackPublishClick(String stickerId, String filterName) {
        click("VideoChat_Publish", "stickerId", stickerId, "filter", filterName);
    }

    public static void trackDownloadClick(String stickerId, String filterName) {
        click("VideoChat_Download", "stickerId", stickerId, "filter", filterName);
    }

    public static void trackShareClick(int mediaType, String stickerId, String filterName, String punchName, String userPath) {
        click("VideoChat_Share", "mediaType", mediaType, "stickerId", stickerId, "filter", filterName, "punch", punchName,
                "path", userPath);
    }

    public static void trackRetakeClick() {
        click("VideoChat_Retake");
    }

    public static void trackSend(String expressionId, String filterName, String fromChat, String mediaType) {
        click("Expression_Send", "expressionId", expressionId, "filter", filterName, "fromChat", fromChat, "mediaType", mediaType);
    }

    public static void trackDownload(String expressionId, String filterName) {
        click("Expression_Download", "expressionId", expressionId, "filter", filterName);
    }

    public static void trackConfirm(String expressionId, String filterName) {
        click("Expression_Confirm", "expressionId", expressionId, "filter", filterName);
    }

    public static void trackBack() {
        click("Expression_Back");
    }
}
