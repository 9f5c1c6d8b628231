/*
 * Static helpers that turn audio playback, circle, feed card, ranking, tag card and VIP
 * interactions into analytics events. Each method builds a fresh map of event fields. It passes
 * the map, an "exp" or "clk" kind and an event name to the RingAnalyticsV2 singleton; the two
 * audio-box events go to PlatformTrackRecorder instead. Where an IPageParams is accepted, a
 * non-null one adds its page id and parameters to the event, while trackVideoPlayOneEnd sends
 * nothing without one. The methods share no state.
 */
package app.analytics.track;

import android.text.TextUtils;

import app.profile.UserSession;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.api.tag.bean.Circle;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.topic.RecTopic;

import java.util.HashMap;
import java.util.Map;

public class SquareTracker {
    /**
     * Reports the end of an audio-box playback, with duration and time sent as strings and their
     * clamped ratio as "process"; for example, time 30 with duration 120 gives "0.25".
     */
    public static void trackAudioPlayEnd(String type, int mode, String postID, long duration, long time) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            map.put("mode", mode);
            map.put("pId", postID);
            map.put("duration",String.valueOf(duration));
            map.put("time",String.valueOf( time));
            map.put("process",formatPlayProgress(time, duration));
            PlatformTrackRecorder.recordExposureWithMap("AudioBox_PlayEnd", map);
    }

    /**
     * Start counterpart of trackAudioPlayEnd, sending only type, mode and post id.
     */
    public static void trackAudioPlayStart(String type, int mode, String postID) {
        Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            map.put("mode", mode);
            map.put("pId", postID);
            PlatformTrackRecorder.recordExposureWithMap("AudioBox_PlayStart", map);
    }

    /**
     * Divides time by duration as floats, clamps the result to 0..1 and formats it with two
     * decimals; time 150 with duration 120 gives 1.25, reported as "1.00". A zero duration does
     * not throw: a positive time gives infinity, clamped to "1.00", and a zero time gives NaN,
     * which fails the first check and is set to 0 by the second.
     */
    public static String formatPlayProgress(long time, long duration) {
        float f = time * 1.0f / duration;
        f = f>1?1:f;
        f= f>0?f:0;
        return String.format("%.2f", f);
    }

    /**
     * Circle entry exposure keyed by the circle id; item must be non-null.
     */
    public static void trackFollowCircleExpo(Circle item) {

        Map<String, Object> map = new HashMap<>();
        map.put("circleId", item.getCircleId());

        RingAnalyticsV2.getInstance().onEvent("exp", "FollowCircle_EntryExpo", map);
    }

    /**
     * Both "more" events send an empty field map and no page context.
     */
    public static void trackFollowCircleMoreClick() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "FollowCircle_MoreClk", map);
    }

    public static void trackFollowCircleMoreExpo() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "FollowCircle_MoreExp", map);
    }

    public static void trackFollowCircleEntryClick(Circle item) {
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", item.getCircleId());

        RingAnalyticsV2.getInstance().onEvent("clk", "FollowCircle_EntryClk", map);
    }

    /**
     * 首页点击信息流音频卡片埋点
     */
    public static void trackHomePostAudioClick(Post fromPost, String meta, String audioType, IPageParams pageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("audioType", audioType);
        map.put("pId", fromPost.id);
        map.put("mode", "0"); //广场信息流 0
        map.put("Meta", meta); //音频元数据
        // Without page params the event carries only its own fields; the same null fallback recurs
        // in most methods below.
        if (pageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostAudio", map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostAudio", pageParams.id(), pageParams.params(), map);
        }
    }

    /**
     * 帖子列表中歌曲的点击事件
     */
    public static void trackHomePostMusicClick(Post fromPost, int mode, IPageParams pageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", fromPost.id);
        map.put("mode", mode);
        if (pageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostMusic", map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostMusic", pageParams.id(), pageParams.params(), map);
        }
    }

    /**
     * 全站排行排行榜列表点击
     */
    public static void trackSrListClick(Post fromPost, IPageParams pageParams) {
        Map<String, Object> map = new HashMap<>();

        // Reads rank and vertical name from the post's medal rank model, so
        // fromPost.medalRankModel must be non-null here.
        map.put("Rank", fromPost.medalRankModel.rank);
        map.put("classify", fromPost.medalRankModel.verticalName);

        if (pageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "SR_listClk", map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "SR_listClk", pageParams.id(), pageParams.params(), map);
        }
    }

    /**
     * 当天精选标签点击
     */
    public static void trackChoicenessTagClick(Post post, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();

        // A null or empty algExt is reported as "-100".
        map.put("algExt", TextUtils.isEmpty(post.algExt) ? "-100" : post.algExt);
        map.put("pId", post.id);
        // The source defaults to 1, which stays for null page params and for any page id outside
        // the three cases below; those cases overwrite it with 2, 3 or 4.
        map.put("ChoicenessTagFrom_clk", 1);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "Square_Choicenesstag", map);
        } else {
            switch (iPageParams.id()){
                case "HomePage_Main":
                    map.put("ChoicenessTagFrom_clk", 2);//首页-推荐：2
                    break;
                case "HomePage_TAMain":
                    map.put("ChoicenessTagFrom_clk", 3);  //官方消息：3
                    break;
                case "Post_Detail":
                    map.put("ChoicenessTagFrom_clk", 4);   //帖子详情页：4
                    break;
            }
            RingAnalyticsV2.getInstance().onEvent("clk", "Square_Choicenesstag", iPageParams.id(), iPageParams.params(), map);
        }
    }

    /**
     * 点击帖子标题插入浅链
     */
    public static void trackSquareLinkClick(String pId, IPageParams pageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        if (pageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "Square_LinkClk", pageParams.id(), pageParams.params(), map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "Square_LinkClk", map);
        }
    }

    /**
     * 点击标签推荐卡片埋点
     */
    public static void trackTagRecCardClick(RecTopic data, IPageParams pageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("tagid", data.getTagId());
        // tag_type is 1 when the topic has a label image, otherwise 0.
        map.put("tag_type", data.hasLabelImage() ? 1 : 0);
        if (pageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "TagRecCard_Clk", map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "TagRecCard_Clk", pageParams.id(), pageParams.params(), map);
        }
    }

    /**
     * 点击标签推荐卡片关注按钮埋点
     */
    public static void trackTagRecCardFollowClick(RecTopic data, IPageParams pageParams) {
        Map<String, Object> map = new HashMap<>();
        // action reports the followed state as read when this is called: 1 if followed, otherwise
        // 0.
        map.put("action", data.getFollowed() ? 1 : 0);
        map.put("tId", data.getTagId());
        map.put("tag_type", data.hasLabelImage() ? 1 : 0);
        if (pageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "TagRecCard_Follow", map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "TagRecCard_Follow", pageParams.id(), pageParams.params(), map);
        }
    }

    /**
     * 进度条曝光埋点
     */
    public static void trackProgressBarExpo(Post post, IPageParams pageParams) {
        Map map = new HashMap();
        map.put("algExt", TextUtils.isEmpty(post.algExt) ? "-100" : post.algExt);
        map.put("pId", post.id);
        // Progress below 10 is replaced by -100, so 7 is reported as -100 while 10 is reported as
        // 10.
        map.put("progress_bar", post.exposureProgress < 10 ? Integer.valueOf(-100) : post.exposureProgress);
        if (pageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("exp", "Progress_bar", map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("exp", "Progress_bar", pageParams.id(), pageParams.params(), map);
        }
    }

    /**
     * 视频第一次播放结束
     * @param iPageParams
     * @param id p id
     * @param algExt 透传字段
     * @param duration 播放时长
     * @param type 类型
     */
    public static void trackVideoPlayOneEnd(String id, String algExt, String duration,String type, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", id);
        map.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        map.put("duration", duration);
        map.put("type", type);
        // With null page params no event is sent at all, unlike the other methods here.
        if (iPageParams != null) {
            String event;
            switch (iPageParams.id()) {
                case "PostSquare_Recommend":
                    event = "RecommendSquare_VideoPlayOneEnd";
                    break;
                case "PostSquare_Tag":
                    event = "TagSquare_VideoPlayOneEnd";
                    break;
                case "PostSquare_Follow":
                    event = "FollowSquare_VideoPlayOneEnd";
                    break;
                case "Post_VideoList":
                    event = "PostVideoList_PlayOneEnd";
                    break;
                default:
                    // Page ids outside the four known ones still send an "exp" event, named
                    // "-100".
                    event = "-100";
            }
            RingAnalyticsV2.getInstance().onEvent("exp", event, iPageParams.id(), iPageParams.params(), map);
        }
    }

    /**
     * Exposure counterpart of trackSrListClick, with the same fields and the same non-null
     * medalRankModel requirement.
     */
    public static void trackSrListExpo(Post fromPost, IPageParams pageParams) {

        Map<String, Object> map = new HashMap<>();
        map.put("Rank", fromPost.medalRankModel.rank);
        map.put("classify", fromPost.medalRankModel.verticalName);

        if (pageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("exp", "SR_listExp", map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("exp", "SR_listExp", pageParams.id(), pageParams.params(), map);
        }
    }
    /**
     * 标签推荐卡片曝光
     */
    public static void trackTagRecCardExpo(RecTopic data, IPageParams pageParams) {

        Map<String, Object> map = new HashMap<>();
        // Unlike the click events, the exposure carries only the tag id, without tag_type.
        map.put("tagid", data.getTagId());
        if (pageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("exp", "TagRecCard_Exp", map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("exp", "TagRecCard_Exp", pageParams.id(), pageParams.params(), map);
        }
    }

    /**
     * VIP专区评论点击
     */
    public static void trackVipPlatePostComment() {

        Map<String, Object> map = new HashMap<>();
        // Member is "1" for a super VIP session and "0" otherwise, read when the event fires.
        map.put("Member", UserSession.isSuperVip() ? "1" : "0");

        RingAnalyticsV2.getInstance().onEvent("clk", "vip_plate_postcomment", map);
    }
}
