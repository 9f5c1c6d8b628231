/*
 * Analytics reporters for the square, the home-page recommendations and profile views. Most go
 * through trackClick or trackExposure, which fix the event type and pass through trackEvent.
 * trackEvent attaches the page id and params only when an IPageParams is present. Some reporters
 * call RingAnalyticsV2 directly, with fixed page arguments or none. Missing values are mostly
 * reported as "-100". Recommended users' encrypted ids are decrypted through UserSession before
 * sending.
 */
package square.analytics;

import android.text.TextUtils;

import app.profile.UserSession;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.bean.RecommendUser;
import cn.syvefen.android.square.post.bean.Post;

import com.quarolor.component.componentlib.service.user.bean.User;

import router.StringUtil2;

import java.util.HashMap;
import java.util.Map;

public class SquareEvents {
    // ==################## 私有工具方法 ##################==//
    private static void trackEvent(String type,String eventName, Map<String, Object> params, IPageParams iPageParams) {
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent(type, eventName, params);
        } else {
            RingAnalyticsV2.getInstance().onEvent(type, eventName, iPageParams.id(), iPageParams.params(), params);
        }
    }

    private static void trackClick(String eventName, Map<String, Object> params, IPageParams iPageParams) {
        trackEvent("clk", eventName, params, iPageParams);
    }

    private static void trackExposure(String eventName, Map<String, Object> params, IPageParams iPageParams) {
        trackEvent("exp", eventName, params, iPageParams);
    }

    /**
     * Returns "-100" for a null user or an empty encrypted id, and the id decrypted by UserSession
     * otherwise.
     */
    private static String encodeRecommendUid(RecommendUser recommendUser) {
        if (recommendUser == null || TextUtils.isEmpty(recommendUser.getUserIdEcpt())) {
            return "-100";
        }
        return UserSession.decryptUserId(recommendUser.getUserIdEcpt());
    }

    // ################## 首页页面埋点 START ################

    /**
     * SR列表 tab点击
     */
    public static void reportSrListTab(String tab) {
        Map<String, Object> params = new HashMap<>();
        params.put("tab", tab);
        RingAnalyticsV2.getInstance().onEvent("clk", "SR_listTab", params);
    }

    /**
     * //SR广场
     */
    public static void reportRecommendSquarePv(String tab, String source) {
        Map<String, Object> params = new HashMap<>();
        params.put("tab", tab);
        params.put("source", source);
        // The "pv" event goes out under the fixed name "PV_REPORT" with "PostSquare_RecommendSR"
        // as page id. tab and source fill the page-params slot, and the event data is null.
        RingAnalyticsV2.getInstance().onEvent("pv", "PV_REPORT", "PostSquare_RecommendSR", params, null);
    }

    /**
     * 话题广场内容流点击
     */
    public static void reportSquarePostTag(Post post, long tagId, IPageParams iPageParams) {
        // Card is 1 when the post carries a recommended-tag model and 2 otherwise. post must still
        // not be null, since the lines below read post.id.
        int isCard = post == null || post.recTagModel == null ? 2 : 1;
        Map<String, Object> params = new HashMap<>();
        params.put("pId", post.id);//post id
        // A null or empty algExt is reported as "-100".
        params.put("algExt", TextUtils.isEmpty(post.algExt) ? "-100" : post.algExt);
        params.put("tId", tagId);//话题id
        params.put("Card", isCard);//是否是推荐话题 是的话，1，不是的话，就传2
        trackClick("Square_PostTag", params, iPageParams);
    }

    public static void reportSquarePostVote(Post post, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", post.id);//post id
        params.put("algExt", TextUtils.isEmpty(post.algExt) ? "-100" : post.algExt);
        trackClick("Square_PostVote", params, iPageParams);
    }


    /**
     * 首页推荐关注点击头像
     */
    public static void reportRecommendPersonAvatar(RecommendUser user) {
        // A null user sends nothing. The same guard is in the other recommended-person reporters.
        if (user == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", encodeRecommendUid(user));
        trackClick("Recommend_PersonAvatar", params, null);
    }

    /**
     * 首页推荐关注点击取消
     */
    public static void reportRecommendPersonCancel(RecommendUser user) {
        if (user == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", encodeRecommendUid(user));
        trackClick("Recommend_PersonCancel", params, null);
    }

    /**
     * 首页推荐关注点击关注
     */
    public static void reportRecommendPersonFollow(RecommendUser user) {
        if (user == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", encodeRecommendUid(user));
        trackClick("Recommend_PersonFollow", params, null);
    }

    /**
     * Sends the same "Recommend_PersonFollow" event as reportRecommendPersonFollow, but for a
     * User. The id is decrypted inline, with the same "-100" fallback.
     */
    public static void reportRecommendUserFollow(User user) {
        if (user == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", !TextUtils.isEmpty(user.userIdEcpt) ? UserSession.decryptUserId(user.userIdEcpt) : "-100");
        trackClick("Recommend_PersonFollow", params, null);
    }

    public static void reportRecommendPersonCancelAll() {
        // Sends a click with no params and no page params; both nulls go straight into trackEvent.
        trackClick("Recommend_PersonCancelAll", null, null);
    }

    public static void reportSquarePostAudio(Post post, String audioType, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", post.id);
        params.put("algExt", StringUtil2.isEmpty(post.algExt) ? "-100" : post.algExt);
        // mode is "1" only when a coauthor exists and is waiting to be made. No coauthor and a
        // coauthor that is not waiting both give "0".
        params.put("mode", (post.coauthor != null && post.coauthor.isWaitMake()) ? "1" : "0");
        params.put("audioType", audioType);
        trackClick("Square_PostAudio", params, iPageParams);
    }

    public static void reportRecommendPersonExposure(RecommendUser user) {
        if (user == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", encodeRecommendUid(user));
        trackExposure("Recommend_Personexp", params, null);
    }

    /**
     * 查看个人主页曝光,记录曝光时间戳
     */
    public static void reportHomepageExposure(String userIdEncrypt,String source,String page) {
        // Null ids, source and page are sent as empty strings. timestamp is the wall-clock time in
        // milliseconds when the report is made.
        String curUserIdEncrypt = UserSession.getCurrentUserIdEcpt();
        Map<String, Object> params = new HashMap<>();
        params.put("userIdEcpt", userIdEncrypt != null ? userIdEncrypt : "");
        params.put("curUserIdEcpt", curUserIdEncrypt != null ? curUserIdEncrypt : "");
        params.put("timestamp", System.currentTimeMillis());
        params.put("source", source == null ?"":source);
        params.put("page", page == null ?"":page);
        trackExposure("expo_homepage_params", params, null);
    }

    /**
     * 全局-访问个人广场
     */
    public static void reportSquarePostDetail(String userIdEcpt, String pId, String tab) {
        // tUid is the encrypted id, sent as given and not decrypted. algExt is always "-100" here.
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", userIdEcpt);
        params.put("pId", pId);
        params.put("tab", tab);
        params.put("algExt", "-100");
        RingAnalyticsV2.getInstance().onEvent("clk","Square_PostDetail",params);
    }


    /**
     * 个人广场关注
     */
    public static void reportSquarePostFollow(String userIdEcpt, String pId, String tab) {
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", userIdEcpt);
        params.put("pId", pId);
        params.put("tab", tab);
        params.put("algExt", "-100");
        RingAnalyticsV2.getInstance().onEvent("clk", "Square_PostFollow", params);
    }

    public static void reportSquarePostWatch(Post post, String tab) {
        // A null post sends nothing. The fields this method does not know are all filled with
        // "-100".
        if (post == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", post.authorIdEcpt);
        params.put("pId", post.id);
        params.put("tab", tab);
        params.put("vTime", "-100");
        params.put("algExt", "-100");
        params.put("Choicenesstag", "-100");//精选标签
        params.put("tag_id", "-100");// 话题ID
        params.put("hot_soul", "-100");
        params.put("is_special", "-100");
        params.put("Card", "-100");
        RingAnalyticsV2.getInstance().onEvent("exp", "Square_PostWatch", params);
    }

    public static void reportTimeFilterExposure() {
        // An empty map is passed, not null, so the event data is never null.
        trackExposure("TimeFilter_exp", new HashMap<>(), null);
    }

    public static void reportTimeFilterClick() {
        trackClick("TimeFilter_clk", new HashMap<>(), null);
    }

    public static void reportSquarePostMusic(Post post, int model, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("algExt", StringUtil2.isEmpty(post.algExt) ? "-100" : post.algExt);
        params.put("pId", post.id);
        params.put("mode", model);
        // iPageParams must not be null, because this call reads it with no fallback.
        RingAnalyticsV2.getInstance().onEvent("clk","Square_PostMusic",iPageParams.id(), iPageParams.params(),params);
    }

    /**
     * 视频广场-播放完
     */
    public static void reportSquareVideoPlayEnd(Post post, String duration, String type, IPageParams iPageParams) {
        // Sends the same "Square_VideoPlayOneEnd" event as reportSquareVideoPlayEndDetailed,
        // without url and loopComplete.
        Map<String, Object> params = new HashMap<>();
        params.put("pId", post.id);//pid
        params.put("duration", duration);
        params.put("type", type);
        params.put("algExt", StringUtil2.isEmpty(post.algExt) ? "-100" : post.algExt);
        trackExposure("Square_VideoPlayOneEnd", params, iPageParams);
    }

    /**
     * 视频广场-播放完
     */
    public static void reportSquareVideoPlayEndDetailed(
        Post post,
        String duration,
        String type,
        String url,
        int loopComplete,
        IPageParams iPageParams
    ) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", post.id);//pid
        params.put("duration", duration);
        params.put("type", type);
        params.put("url", url);
        // loopComplete is put as an int; the other added fields are strings.
        params.put("loopComplete", loopComplete);
        params.put("algExt", StringUtil2.isEmpty(post.algExt) ? "-100" : post.algExt);
        trackExposure("Square_VideoPlayOneEnd", params, iPageParams);
    }
}
