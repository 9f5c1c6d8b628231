package track;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/** Analytics of the cartoon (comic face) features of the camera and editor. */
public class ComicTracker {
    private static final String PAGE = "Camera_Comic";

    private ComicTracker() {
    }

    private static void click(String eventId, String key, String value) {
        Map<String, Object> p = new HashMap<>();
        if (key != null) {
            p.put(key, value);
        }
        RingAnalyticsV2.getInstance().onEvent("clk", eventId, PAGE, null, p);
    }

    /** The cartoon ad of the camera was shown for this comic face. */
    public static void track(String comicFaceId) {
        click("Camera_ComicAd", "comicFaceId", comicFaceId);
    }

    public static void trackClick(String comicFaceId) {
        click("Camera_ComicFace", "comicFaceId", comicFaceId);
    }

    public static void trackComicClick(String comicFaceId) {
        click("Edit_ComicFace", "comicFaceId", comicFaceId);
    }

    public static void trackComicFaceClick(String comicFaceId) {
        click("Edit_ComicFaceFilter", "comicFaceId", comicFaceId);
    }

    public static void trackCartoonEntry(String comicFaceId) {
        click("Edit_CartoonEntry", "comicFaceId", comicFaceId);
    }

    public static void trackStickerSelect(String stickerId) {
        click("Camera_ComicSticker", "stickerId", stickerId);
    }

    /** A capture in cartoon mode: 1 photo, 2 video. */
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

    public static void trackBeautyClick() {
        click("Camera_Beauty", null, null);
    }
}
