/*
 * Click events for post actions. Each public reporter starts from getPostTrackParam, which fills
 * the fields every post shares: id, author, post type and algorithm extension. It then adds its
 * own action fields and sends through track, which fixes the type as "clk". trackEvent drops the
 * event unless the remote switch is on, and it adds the page id and params only when an
 * IPageParams is given.
 */
package square.analytics;

import app.config.ConfigCenter;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.post.bean.Post;

import java.util.HashMap;
import java.util.Map;

public class PostEvents {

    // 远程开关 new_content_event 为 "1" 时才上报
    private static void trackEvent(String type,String eventName, Map<String, Object> params, IPageParams iPageParams) {
        // A missing config value makes equals return false, so events are dropped then as well.
        if (!"1".equals(ConfigCenter.INSTANCE.getString("new_content_event"))) {
            return;
        }
        // Without page params the event is sent without a page id or page params.
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent(type, eventName, params);
        } else {
            RingAnalyticsV2.getInstance().onEvent(type, eventName, iPageParams.id(), iPageParams.params(), params);
        }
    }

    private static void track(String eventName, Map<String, Object> params, IPageParams iPageParams) {
        trackEvent("clk", eventName, params, iPageParams);
    }

    /**
     * Any exception while reading the post is caught. A null post throws on its first access, so
     * the result is an empty map. A throw further on keeps the fields already put.
     */
    private static Map<String, Object> getPostTrackParam(Post post) {
        Map<String, Object> params = new HashMap<>();
        try {
            // Concatenation with "" turns each id into a String; a null reference becomes the text
            // "null".
            params.put("pId", post.id + "");
            params.put("tuid", post.authorIdEcpt + "");
            params.put("post_type", post.trackType());
            params.put("algExt", post.trackAlgExt());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    // ==################## 事件Start ##################==//

    //=############播放音频###############=//
    public static void reportPostAudioClick(Post post, IPageParams iPageParams) {
        // post must not be null here, because getFirstAttachment runs outside getPostTrackParam's
        // try.
        Attachment attachment = post.getFirstAttachment();
        String hasName = "1";
        // "1" means the first attachment has an audio name; "2" covers both no attachment and an
        // attachment with no name.
        if (attachment == null || !attachment.audioNameExist) hasName = "2";

        Map<String, Object> params = getPostTrackParam(post);
        // audio_type is "2" when there is no coauthor, "1" when the coauthor is waiting to be
        // made, and "3" when a coauthor exists but is not waiting.
        String id = "1";
        if (post.coauthor == null) {
            id = "2";
        } else if (!post.coauthor.isWaitMake()) {
            id = "3";
        }
        params.put("audio_type", id);
        params.put("audio_report_soure", hasName);
        track("Post_Audio_clk", params, iPageParams);
    }

    //=############复制链接###############=//

    public static void reportPostCopyLink(Post post, String source, IPageParams iPageParams) {
        Map<String, Object> params = getPostTrackParam(post);
        params.put("post_opr_source", source);
        track("Post_CopyLink_clk", params, iPageParams);
    }

    public static void reportPostMoreButton(Post post, IPageParams iPageParams) {
        Map<String, Object> params = getPostTrackParam(post);
        track("Post_MoreButton_clk", params, iPageParams);
    }

    public static void reportPostMusicStory(Post post, String play_type, IPageParams iPageParams) {
        Map<String, Object> params = getPostTrackParam(post);
        params.put("music_story_play_mode", play_type);
        track("Post_MusicStory_clk", params, iPageParams);
    }

    /**
     * The share channel and recipient ids are put as given, and null values are put too.
     */
    public static void reportPostShareSuccess(Post post, String source, String share_channel, String sharetoGroupId, String sharetoUserId, IPageParams iPageParams) {
        Map<String, Object> params = getPostTrackParam(post);
        params.put("post_opr_source", source);
        params.put("share_channel", share_channel);
        params.put("shareto_group_id", sharetoGroupId);
        params.put("shareto_user_id", sharetoUserId);
        // This name has no "_clk" suffix, but track still sends it with the "clk" type.
        track("Post_ShareSuccess", params, iPageParams);
    }

    //=############话题标签###############=//

    public static void reportPostTagClick(Post post, String tag_postion, String tagid, IPageParams iPageParams) {
        Map<String, Object> params = getPostTrackParam(post);
        params.put("tag_postion", tag_postion);
        params.put("tagid", tagid);
        track("Post_Tag_clk", params, iPageParams);
    }

    /**
     * The cc type and uid are reported as the caller gives them, with no defaults.
     */
    public static void reportPostCcSouler(Post post, String post_cc_type, String post_cc_uid, IPageParams iPageParams) {
        Map<String, Object> params = getPostTrackParam(post);
        params.put("post_cc_type", post_cc_type);
        params.put("post_cc_uid", post_cc_uid);
        track("Post_ccSouler_clk", params, iPageParams);
    }
}
