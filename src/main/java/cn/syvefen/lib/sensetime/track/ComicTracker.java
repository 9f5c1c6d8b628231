package cn.syvefen.lib.sensetime.track;

import java.util.HashMap;
import java.util.Map;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

/**
 * Click and exposure events of the camera's comic (cartoon face) entries and of its bottom bar
 * (beauty, filter, props, stickers), reported to the analytics service.
 */
public class ComicTracker {

    private static void click(String eventId, String key, String value) {
        Map<String, Object> params = new HashMap<>();
        if (key != null) params.put(key, value == null ? "" : value);
        RingAnalyticsV2.getInstance().onEvent("clk", eventId, params);
    }

    private static void exposure(String eventId, String key, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value == null ? "" : value);
        RingAnalyticsV2.getInstance().onEvent("exp", eventId, params);
    }

    /** A comic face's advertisement was shown. */
    public static void track(String comicFaceId) {
        exposure("Camera_ComicFaceExpo", "comicFaceId", comicFaceId);
    }

    public static void trackClick(String comicFaceId) {
        click("Camera_ComicFaceEntry", "comicFaceId", comicFaceId);
    }

    public static void trackComicClick(String comicFaceId) {
        click("Camera_ComicAdClick", "comicFaceId", comicFaceId);
    }

    public static void trackComicFaceClick(String comicFaceId) {
        click("Camera_ComicFaceClick", "comicFaceId", comicFaceId);
    }

    /** The editor opened the cartoon page for a comic face. */
    public static void trackCartoonEntry(String comicFaceId) {
        click("Edit_CartoonEntry", "comicFaceId", comicFaceId);
    }

    /** A picture was taken for a comic face: type 1 photo, 2 video. */
    public static void trackCapture(String type) {
        click("Camera_ComicCapture", "type", type);
    }

    public static void trackTakePhoto(String photoId) {
        click("Cartoon_TakePhoto", "photoId", photoId);
    }

    public static void trackPhotoPicker(String photoId) {
        click("Cartoon_PhotoPicker", "photoId", photoId);
    }

    public static void trackCardNext(String cardId) {
        click("HandCard_Next", "cardId", cardId);
    }

    public static void trackStickerSelect(String stickerId) {
        click("Camera_StickerSelect", "stickerId", stickerId);
    }

    public static void trackBeautyClick() {
        click("Camera_BeautyClick", null, null);
    }

    public static void trackFilterClick() {
        click("Camera_FilterClick", null, null);
    }

    public static void trackPropClick() {
        click("Camera_PropClick", null, null);
    }

    public static void trackStickerClick() {
        click("Camera_StickerClick", null, null);
    }
}
