/*
 * Routes a click on a post's tag to the analytics call that matches the page where it happened,
 * and also holds the page-specific helpers some routes use. trackByPage switches on the page name.
 * Most branches hand post and tag ids to shared tracking utilities, while a few build an extension
 * map here and send it through RingAnalyticsV2. The static pageSource is shared mutable state that
 * only the campus branch reads, so it has to be set before such a click is tracked.
 */
package app.square.track;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.square.post.track.SquareAnalyticsHelper;

import java.util.HashMap;
import java.util.Map;

import app.analytics.track.HotTagTracker;
import campus.CampusEventTracker;
import answertag.AnswerTagTracker;
import square.analytics.AnonymousSquareEvents;

public class SquareEventTracker {

    /**
     * This value is global rather than per call: whatever was stored last is sent with every
     * PostSquare_Campus tag click.
     */
    public static String pageSource = "";

    /**
     * Page names that are not listed do nothing. A null pageName throws NullPointerException,
     * because a switch on a String calls hashCode. Most branches dereference post and tag, so both
     * must be non-null for them.
     */
    public static void trackByPage(Post post, String pageName, Tag tag, IPageParams iPageParams) {
        switch (pageName) {
            case "HOT_CONTENT":
                // 热点内容
                HotTagTracker.trackPostTagClick(String.valueOf(post.id), String.valueOf(tag.id), iPageParams);
                break;
            case "Post_VideoList":
                // This branch, MINE_PAGE and city send tag.tagId, while every other branch that
                // sends a tag uses tag.id. trackPostVideoList also reads pageParams without a null
                // check.
                trackPostVideoList(String.valueOf(post.id), String.valueOf(tag.tagId), iPageParams);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackMapSquarePostTag(String.valueOf(post.id), String.valueOf(tag.id));
                break;
            // These eight content-square pages share one tracking call that carries only the post
            // and tag ids.
            case "AUDIO_SQUARE":
            case "VIDEO_SQUARE":
            case "IMG_SQUARE":
            case "TXT_SQUARE":
            case "TOP_SQUARE":
            case "SOULMATE_SQUARE":
            case "PLANET_SQUARE":
            case "CREATE_MUSIC_SQUARE":
                SquarePostEventUtilsV2.trackContentSquarePostTag(String.valueOf(post.id), String.valueOf(tag.id));
                break;
            case "RECOMMEND_SQUARE":
                // The recommend page also sends the post's algExt. The tag-square and search pages
                // send pSearch instead, and search adds searchId.
                SquarePostEventUtilsV2.trackRecommendSquarePostTag(String.valueOf(post.id), post.algExt, String.valueOf(tag.id));
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackTagSquarePostTag(String.valueOf(post.id), String.valueOf(tag.id), post.pSearch);
                break;
            case "FOLLOW_SQUARE":
                // isFocusRecommend is flattened to "1" or "0" for the event.
                SquarePostEventUtilsV2.trackFollowSquarePostTag(String.valueOf(post.id), String.valueOf(tag.id), post.isFocusRecommend ? "1" : "0");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackNewestSquarePostTag(String.valueOf(post.id), String.valueOf(tag.id));
                break;
            case "SEARCH_RESULT_SQUARE":
                SquarePostEventUtilsV2.trackSearchResultSquarePostTag(String.valueOf(post.id), String.valueOf(tag.id), post.pSearch, post.searchId);
                break;
            case "OFFICIAL_TAG_SQUARE":
                AnonymousSquareEvents.reportAnonymousPostTag(String.valueOf(post.id), String.valueOf(tag.id));
                break;
            case "Post_FullDetail":
                SquarePostEventUtilsV2.trackPostFullDetailTag();
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackInteractedSquarePostTag(String.valueOf(post.id), String.valueOf(tag.id));
                break;
            case "POST_DETAIL":
                // post.extraData must be non-null here. A header post on the detail page tracks
                // only its tag, while other posts there go through the recommendation event with
                // algExt and post id and no tag.
                if (post.extraData.isDetailHeader){
                    SquarePostEventUtilsV2.trackPostDetailTag(String.valueOf(tag.id));
                }else{
                    //推荐
                    trackPostDetailRecommend(post.algExt, String.valueOf(post.id));
                }
                break;
            case "HomePage_TAMain":
                trackHomeTaPost(String.valueOf(post.id), String.valueOf(tag.id),iPageParams);
                break;
            case "MINE_PAGE":
                // Meta is attached only when it is present and is a String, since it is cast to
                // String. Otherwise the same event is sent without it.
                if (iPageParams != null && iPageParams.params() != null && iPageParams.params().get("Meta") != null
                        && iPageParams.params().get("Meta") instanceof String) {
                    PlatformTrackRecorder.recordEventWithPairs("", "HomePage_PostTag", "", String.valueOf(post.id),
                            "", String.valueOf(tag.tagId),
                            "Meta", (String) iPageParams.params().get("Meta"));
                } else {
                    PlatformTrackRecorder.recordEventWithPairs("", "HomePage_PostTag", "", String.valueOf(post.id),
                            "", String.valueOf(tag.tagId));
                }
                break;
            case "city":
                // trackSameCitySquare dereferences iPageParams, so a null value here throws.
                trackSameCitySquare(String.valueOf(post.id),String.valueOf(tag.tagId),iPageParams);
                break;
            case "LOCAT_CITY_SQUARE":
                SquareAnalyticsHelper.trackLocalCitySquarePostTag(String.valueOf(post.id), String.valueOf(tag.id), iPageParams);
                break;
            case "answer_tag":
                AnswerTagTracker.trackAnswerTagPostTag(String.valueOf(post.id), String.valueOf(tag.id), iPageParams);
                break;
            case "PostSquare_Campus":
                // The static pageSource goes along with this event.
                CampusEventTracker.trackCampusSquarePostMusic(pageSource, String.valueOf(post.id), String.valueOf(tag.id), iPageParams);
                break;
        }
    }

    /**
     * 首页TA发布的广场帖子点击
     */
    public static void trackHomeTaPost(String postId, String tagId, IPageParams pageParams) {
        Map<String, Object> extension = new HashMap<>();
        extension.put("", postId);
        extension.put("", tagId);//	话题
        // Meta is copied whenever it is non-null, of any type, unlike the String-only check in the
        // MINE_PAGE branch.
        if (pageParams != null && pageParams.params() != null) {
            Object meta = pageParams.params().get("Meta");
            if (meta != null) {
                extension.put("Meta", meta);
            }
        }
        // With page params the event carries the page id and params. Without them, the shorter
        // overload sends only the extension map.
        if (pageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("",
                    "HomeTAMain_PostTag", pageParams.id(), pageParams.params(), extension);
        } else {
            RingAnalyticsV2.getInstance().onEvent("",
                    "HomeTAMain_PostTag", extension);
        }
    }

    public static void trackPostDetailRecommend(String algExt, String postId) {
        Map<String, Object> extension = new HashMap<>();
        // A null or empty algExt is sent as "-100".
        extension.put("", TextUtils.isEmpty(algExt) ? "-100" : algExt);//算法参数
        extension.put("", postId);
        RingAnalyticsV2.getInstance().onEvent("",
                "PostDetail_RecommendPostTag ", extension);
    }

    public static void trackPostVideoList(String postId, String tagId, IPageParams pageParams) {
        Map<String, Object> eMap = new HashMap<>();
        eMap.put("", postId);//广场帖子ID
        eMap.put("", tagId);//话题ID
        // pageParams is dereferenced without a check, so callers must pass a non-null value.
        RingAnalyticsV2.getInstance().onEvent("",
                "PostVideoList_PostTag",
                pageParams.id(), pageParams.params(), eMap);
    }

    /**
     * 同城广场发布的帖子点击
     */
    public static void trackSameCitySquare(String postId, String tagId,IPageParams iPageParams) {
        Map<String, Object> extension = new HashMap<>();
        extension.put("", postId);
        extension.put("", tagId);
        // iPageParams must be non-null, since its id and params are read directly.
        RingAnalyticsV2.getInstance().onEvent("", "SameCitySquare_PostTag", iPageParams.id(), iPageParams.params(), extension);
    }

}
