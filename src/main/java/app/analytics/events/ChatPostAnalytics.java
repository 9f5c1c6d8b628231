/*
 * Reports click events from the post-publish page and the chat detail page to the analytics SDK.
 * Each static method builds a parameter map and passes it to the shared RingAnalyticsV2 instance,
 * together with the event type "clk" and a fixed event name. No state is kept between calls. Only
 * the chat image/video edit click adds a parameter, the target user id; the others send an empty
 * map.
 */
package app.analytics.events;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * A holder of static trackers only. Event names start with PostPublish_ or ChatDetail_ for the
 * page, so one action, such as recording a doodle, has a separate method for each page and each
 * entry point.
 */
public class ChatPostAnalytics {
    /**
     * 发表页相册点击
     */
    public static void postPublishPhotoIconClick() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_PhotoIcon_clk", map);
    }

    /**
     * 相册点击
     */
    public static void chatPhotoClick() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_Photo", map);
    }

    /**
     * 拍照点击
     */
    public static void postPublishTakePhotoClick() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_TakePhoto", map);
    }

    /**
     * 图片/视频编辑点击
     */
    public static void postPublishImageVideoEditClick() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_ImageVideoEdit", map);
    }

    /**
     * 图片/视频编辑点击
     */
    public static void chatImageVideoEditClick(String tUid) {
        // tUid is put as given, so a null id is still sent as a key with a null value.
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_ImageVideoEdit", map);
    }

    /**
     * 选择图片点击
     */
    public static void postPublishSelectPicClick() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_SelectPic", map);
    }

    /**
     * 记录心情
     */
    public static void postPublishRecordEmotionClick() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_RecordEmotion", map);
    }

    /**
     * 记录涂鸦点击
     */
    public static void postPublishRecordDoodleClick() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_RecordDoodle", map);
    }

    /**
     * 表情面板：记录涂鸦点击
     */
    public static void postPublishEmojiRecordDoodleClick() {
        // This emoji panel path logs its own event name, distinct from the one sent by
        // postPublishRecordDoodleClick.
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_EmojiRecordDoodle", map);
    }

    /**
     * 表情面板：选择涂鸦点击
     */
    public static void postPublishEmojiSelectDoodleClick() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_EmojiSelectDoodle", map);
    }

    /**
     * 记录涂鸦点击
     */
    public static void chatRecordDoodleClick() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_RecordDoodle", map);
    }

    /**
     * 表情面板：记录涂鸦点击
     */
    public static void chatEmojiRecordDoodleClick() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_EmojiRecordDoodle", map);
    }

    /**
     * 表情面板：发送涂鸦点击
     */
    public static void chatEmojiSendDoodleClick() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_EmojiSendDoodle", map);
    }
}
