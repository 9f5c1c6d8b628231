/*
 * Sends camera and picture/video editor analytics through RingAnalyticsV2, and every event carries
 * the session's source and status from static fields. The setters, prepare and reset change that
 * shared state. Each event method starts from base(), adds its own keys, and hands the map to
 * event(), which is the only place the analytics library is called. Camera events go to the
 * CameraMain page and editor events to CameraEdit. An exportStarted flag lets trackExportStart
 * report once, until prepare or resetState clears it.
 */
package avatar;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics of the camera and the picture/video editor: where the camera was opened from
 * (source, hand-card resource), what was shot, what the editor changed (filter, stickers, words,
 * voice change, AI filter) and what was published or sent to a chat.
 */
public class FaceEffectHelper {
    /**
     * Event type strings passed first to onEvent: CLICK for taps and finished actions, EXPOSE for
     * page and screen shows.
     */
    private static final String CLICK = "clk";
    private static final String EXPOSE = "exp";
    /**
     * Page ids passed with each event: only trackShoot and trackAvatarDrive use CAMERA_PAGE, and
     * every other event uses EDIT_PAGE.
     */
    private static final String CAMERA_PAGE = "CameraMain";
    private static final String EDIT_PAGE = "CameraEdit";

    /** The record type of the camera session ("photo", "video" ...). */
    private static String source = "";
    /** The camera's state when an event is sent ("0" normal). */
    private static String status = "0";
    /**
     * Hand-card resource id, sent only by trackShoot; reset sets it back to 0, prepare leaves it
     * as is.
     */
    private static int cardResId;
    /**
     * Set by the first trackExportStart of an edit and cleared by prepare and resetState, so
     * repeated export taps report once.
     */
    private static boolean exportStarted;

    private FaceEffectHelper() {
    }

    // ---- camera session ----

    /** A camera session starts: the state of the previous one is dropped. */
    public static void prepare() {
        // prepare clears only status and exportStarted; source and cardResId survive until reset,
        // so setSource may run before or after prepare.
        status = "0";
        exportStarted = false;
    }

    /** The camera page closes. */
    public static void reset() {
        // reset leaves exportStarted untouched; the next prepare or resetState clears it.
        source = "";
        status = "0";
        cardResId = 0;
    }

    public static void setSource(String recordType) {
        // Null becomes "" so base() never puts a null source into an event map.
        source = recordType == null ? "" : recordType;
    }

    public static void setStatus(String value) {
        // Null falls back to "0", the same value prepare and reset restore.
        status = value == null ? "0" : value;
    }

    public static void setCardResId(int resId) {
        cardResId = resId;
    }

    /**
     * The only event that carries cardResId: after setCardResId(5) a shoot sends cardResId 5 next
     * to source and status and the five given ids.
     */
    public static void trackShoot(String filterId, String isPicture, String avatarId, String stickerId, String stickerCateId) {
        Map<String, Object> p = base();
        p.put("filterId", filterId);
        p.put("isPicture", isPicture);
        p.put("avatarId", avatarId);
        p.put("stickerId", stickerId);
        p.put("stickerCateId", stickerCateId);
        p.put("cardResId", cardResId);
        event(CLICK, "CameraMain_Shoot", CAMERA_PAGE, p);
    }

    public static void trackAvatarDrive() {
        event(CLICK, "CameraMain_AvatarDrive", CAMERA_PAGE, base());
    }

    // ---- editor ----

    /** The editor opens again: per-edit state is cleared. */
    public static void resetState() {
        exportStarted = false;
    }

    /** The id of an AI filter, "" when none is chosen. */
    public static String getAiFilterId(AiFilterParams params) {
        // A null params object and a null id both give "", so maps built from this value hold an
        // empty string rather than null.
        return params == null || params.id == null ? "" : params.id;
    }

    /** The shown name of an AI filter, "" when none is chosen. */
    public static String getAiFilterName(AiFilterParams params) {
        return params == null || params.localName == null ? "" : params.localName;
    }

    /**
     * The three page exposure events each add the media type and one caller-given flag to the base
     * keys; they differ only in event id and in that flag's key (chatSource, chatFlag, flag).
     */
    public static void reportPageEnter(String mediaType, String chatSource) {
        Map<String, Object> p = base();
        p.put("mediaType", mediaType);
        p.put("chatSource", chatSource);
        event(EXPOSE, "CameraEdit_Enter", EDIT_PAGE, p);
    }

    public static void trackPageShow(String mediaType, String chatFlag) {
        Map<String, Object> p = base();
        p.put("mediaType", mediaType);
        p.put("chatFlag", chatFlag);
        event(EXPOSE, "CameraEdit_Show", EDIT_PAGE, p);
    }

    public static void trackPageResume(String mediaType, String flag) {
        Map<String, Object> p = base();
        p.put("mediaType", mediaType);
        p.put("flag", flag);
        event(EXPOSE, "CameraEdit_Resume", EDIT_PAGE, p);
    }

    public static void trackFromSource() {
        event(EXPOSE, "CameraEdit_FromSource", EDIT_PAGE, base());
    }

    /**
     * Taps without their own data go through click(eventId) and send only source and status.
     */
    public static void trackThumbClick() {
        click("CameraEdit_Thumb");
    }

    public static void trackThumbnailClick() {
        click("CameraEdit_Thumbnail");
    }

    public static void trackAiFilterClick() {
        click("CameraEdit_AiFilter");
    }

    public static void trackBgmDelete() {
        click("CameraEdit_BgmDelete");
    }

    public static void trackCoverSet() {
        click("CameraEdit_CoverSet");
    }

    public static void trackCoverSetSuccess() {
        click("CameraEdit_CoverSetSuccess");
    }

    /**
     * Taps with one id go through click(eventId, key, value), which adds that single key to the
     * base map.
     */
    public static void trackStickerClick(String stickerId) {
        click("CameraEdit_Sticker", "stickerId", stickerId);
    }

    public static void trackStickerRemove(String stickerId) {
        click("CameraEdit_StickerRemove", "stickerId", stickerId);
    }

    public static void trackFilterClick(String filterId) {
        click("CameraEdit_Filter", "filterId", filterId);
    }

    public static void trackFilterRemove(String filterId) {
        click("CameraEdit_FilterRemove", "filterId", filterId);
    }

    /** An export starts (video 1, picture 0); only the first of an edit is counted. */
    public static void trackExportStart(int isVideo) {
        // Once the flag is set, later calls send nothing: trackExportStart(1) twice in one edit
        // gives one CameraEdit_Export with isVideo 1.
        if (exportStarted) {
            return;
        }
        exportStarted = true;
        click("CameraEdit_Export", "isVideo", isVideo);
    }

    public static void reportChatEdit(int isVideo, String mediaFlag, String stickerIds, String voiceChange, String filterName,
                                      String aiFilterId, String wordIds) {
        // The five edit events (ChatEdit, PictureEdit, VideoEdit, ChatSend, PreviewFinish) send
        // the same map from edit(); only the event id differs.
        event(CLICK, "CameraEdit_ChatEdit", EDIT_PAGE, edit(isVideo, mediaFlag, stickerIds, voiceChange, filterName, aiFilterId, wordIds));
    }

    public static void reportPictureEdit(int isVideo, String mediaFlag, String stickerIds, String voiceChange, String filterName,
                                         String aiFilterId, String wordIds) {
        event(CLICK, "CameraEdit_PictureEdit", EDIT_PAGE, edit(isVideo, mediaFlag, stickerIds, voiceChange, filterName, aiFilterId, wordIds));
    }

    public static void reportVideoEdit(int isVideo, String mediaFlag, String stickerIds, String voiceChange, String filterName,
                                       String aiFilterId, String wordIds) {
        event(CLICK, "CameraEdit_VideoEdit", EDIT_PAGE, edit(isVideo, mediaFlag, stickerIds, voiceChange, filterName, aiFilterId, wordIds));
    }

    public static void trackChatSend(int isVideo, String mediaFlag, String stickerIds, String voiceChange, String filterName,
                                     String aiFilterId, String wordIds) {
        event(CLICK, "CameraEdit_ChatSend", EDIT_PAGE, edit(isVideo, mediaFlag, stickerIds, voiceChange, filterName, aiFilterId, wordIds));
    }

    public static void trackPreviewFinish(int isVideo, String mediaFlag, String stickerIds, String voiceChange, String filterName,
                                          String aiFilterId, String wordIds) {
        event(CLICK, "CameraEdit_PreviewFinish", EDIT_PAGE, edit(isVideo, mediaFlag, stickerIds, voiceChange, filterName, aiFilterId, wordIds));
    }

    public static void trackEditFinish(int isVideo, String voiceChange, String operateCode, String filterName, String stickerIds,
                                       boolean hasText, String aiFilterName) {
        // Builds its own map instead of edit(): the keys are operate and aiFilter (an AI filter
        // name, not an id), and hasText is sent as "1" or "0".
        Map<String, Object> p = base();
        p.put("isVideo", isVideo);
        p.put("voiceChange", voiceChange);
        p.put("operate", operateCode);
        p.put("filterName", filterName);
        p.put("stickerIds", stickerIds);
        p.put("hasText", hasText ? "1" : "0");
        p.put("aiFilter", aiFilterName);
        event(CLICK, "CameraEdit_Finish", EDIT_PAGE, p);
    }

    /** The materials of a submitted edit, for a post or a chat message. */
    public static void reportSubmit(String stickerIds, String voiceChange, String musicId, String filterId, String sourceFlag,
                                    String wordIds, String brush, String sticker, String aiFilterId, String isVideo) {
        // Submit and PublishMaterials send identical maps from materials(); isVideo is a String
        // here, unlike the int that edit() puts.
        event(CLICK, "CameraEdit_Submit", EDIT_PAGE,
                materials(stickerIds, voiceChange, musicId, filterId, sourceFlag, wordIds, brush, sticker, aiFilterId, isVideo));
    }

    public static void trackPublishMaterials(String stickerIds, String voiceChange, String musicId, String filterId, String sourceFlag,
                                             String wordIds, String brush, String sticker, String aiFilterId, String isVideo) {
        event(CLICK, "CameraEdit_PublishMaterials", EDIT_PAGE,
                materials(stickerIds, voiceChange, musicId, filterId, sourceFlag, wordIds, brush, sticker, aiFilterId, isVideo));
    }

    public static void trackPublish(String stickerIds, String voiceChange, String filterId, String fromEdit, String materialIds,
                                    String paint, String sticker, String aiFilterName) {
        // Also builds its own map: fromEdit, materialIds and paint take the place of the musicId,
        // sourceFlag and wordIds keys of materials().
        Map<String, Object> p = base();
        p.put("stickerIds", stickerIds);
        p.put("voiceChange", voiceChange);
        p.put("filterId", filterId);
        p.put("fromEdit", fromEdit);
        p.put("materialIds", materialIds);
        p.put("paint", paint);
        p.put("sticker", sticker);
        p.put("aiFilter", aiFilterName);
        event(CLICK, "CameraEdit_Publish", EDIT_PAGE, p);
    }

    // ---- helpers ----

    private static Map<String, Object> base() {
        // A fresh map per call, so one event's keys never leak into another; source and status are
        // read when the event is built, so the setters must run before it.
        Map<String, Object> p = new HashMap<>();
        p.put("source", source);
        p.put("status", status);
        return p;
    }

    private static Map<String, Object> edit(int isVideo, String mediaFlag, String stickerIds, String voiceChange, String filterName,
                                            String aiFilterId, String wordIds) {
        Map<String, Object> p = base();
        p.put("isVideo", isVideo);
        p.put("mediaFlag", mediaFlag);
        p.put("stickerIds", stickerIds);
        p.put("voiceChange", voiceChange);
        p.put("filterName", filterName);
        p.put("aiFilterId", aiFilterId);
        p.put("wordIds", wordIds);
        return p;
    }

    private static Map<String, Object> materials(String stickerIds, String voiceChange, String musicId, String filterId,
                                                 String sourceFlag, String wordIds, String brush, String sticker, String aiFilterId,
                                                 String isVideo) {
        Map<String, Object> p = base();
        p.put("stickerIds", stickerIds);
        p.put("voiceChange", voiceChange);
        p.put("musicId", musicId);
        p.put("filterId", filterId);
        p.put("sourceFlag", sourceFlag);
        p.put("wordIds", wordIds);
        p.put("brush", brush);
        p.put("sticker", sticker);
        p.put("aiFilterId", aiFilterId);
        p.put("isVideo", isVideo);
        return p;
    }

    private static void click(String eventId) {
        event(CLICK, eventId, EDIT_PAGE, base());
    }

    /**
     * The value is stored as given, so an int argument such as isVideo reaches the analytics map
     * as an Integer.
     */
    private static void click(String eventId, String key, Object value) {
        Map<String, Object> p = base();
        p.put(key, value);
        event(CLICK, eventId, EDIT_PAGE, p);
    }

    private static void event(String type, String eventId, String page, Map<String, Object> params) {
        // Every event of this class ends here, always with null as the fourth argument to onEvent.
        RingAnalyticsV2.getInstance().onEvent(type, eventId, page, null, params);
    }
}
