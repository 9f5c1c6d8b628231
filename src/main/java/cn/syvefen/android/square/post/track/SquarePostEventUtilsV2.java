/*
 * Turns clicks in feed sections, tag and search pages, post details and a video list into
 * analytics events. Each static method builds a fresh map of string or boxed-number fields. It
 * passes that map to the RingAnalyticsV2 singleton with the type "clk" and a fixed event name.
 * pSearch and searchId, and algExt in most events, are normalized so that an empty or null value
 * is sent as "-100". Just two events, a hot-content vote and a campus music click, also attach the
 * page id and params from an IPageParams.
 */
package cn.syvefen.android.square.post.track;

import android.text.TextUtils;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * Has only static methods and no fields, so calls share no state and need no instance or set-up
 * order.
 */
public class SquarePostEventUtilsV2 {

    /**
     * H5链接点击
     */
    public static void trackH5LinkClick() {
        // The map is empty but still passed, so this uses the same three-argument onEvent overload
        // as the methods that send fields.
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "H5Link_Clk", map);
    }

    /**
     * 信息流页面补全关注话题
     */
    public static void trackHomePageCompleteFeedTopics() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_CompleteFeedTopics", map);
    }

    /**
     * 信息流页面相关话题
     */
    public static void trackHomePageRelateFeedTopics() {
        // Each call allocates its own empty map, so repeated clicks never share or accumulate
        // fields.
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_RelateFeedTopics", map);
    }

    /**
     * 信息流页面选择话题
     */
    public static void trackHomePageSelectFeedTopics() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_SelectFeedTopics", map);
    }

    /**
     * 热门板块音乐点击
     */
    public static void trackHotContentSquarePostMusic(String pId) {
        // pId is stored as given; HashMap accepts null, so a null id goes in as a null value.
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostMusic", map);
    }

    /**
     * 热门板块点赞
     */
    public static void trackHotContentSquarePostVote(String pId, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        // iPageParams is dereferenced directly, so callers must pass a non-null page; its id and
        // params travel alongside the field map.
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostVote", iPageParams.id(), iPageParams.params(), map);
    }

    /**
     * 标签广场标签点击
     */
    public static void trackTagSquarePostTag(String pId, String tId, String pSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        // TextUtils.isEmpty is true for null or "", so pSearch "dog" is sent as "dog", while null
        // or "" is sent as "-100".
        map.put("pSearch", TextUtils.isEmpty(pSearch) ? "-100" : pSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_PostTag", map);
    }

    /**
     * 标签广场音频点击
     */
    public static void trackTagSquarePostAudio(String pId, String mode, String audioType, String pSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        // mode and audioType are passed through unchanged; only pSearch gets the "-100" default.
        map.put("mode", mode);
        map.put("audioType", audioType);
        map.put("pSearch", TextUtils.isEmpty(pSearch) ? "-100" : pSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_PostAudio", map);
    }

    /**
     * 标签广场点赞点击
     */
    public static void trackTagSquarePostVote(String pId, String pSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        // The tag-page vote keeps only pId and the normalized pSearch, with no tId.
        map.put("pSearch", TextUtils.isEmpty(pSearch) ? "-100" : pSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_PostVote", map);
    }

    /**
     * 搜索结果页标签点击
     */
    public static void trackSearchResultSquarePostTag(String pId, String tId, String pSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        map.put("pSearch", TextUtils.isEmpty(pSearch) ? "-100" : pSearch);
        // searchId is normalized the same way as pSearch, each on its own, so one may be "-100"
        // while the other carries a real value.
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", "SearchResultSquare_PostTag", map);
    }

    /**
     * 搜索结果页点赞点击
     */
    public static void trackSearchResultSquarePostVote(String pId, String pSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("pSearch", TextUtils.isEmpty(pSearch) ? "-100" : pSearch);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", "SearchResultSquare_PostVote", map);
    }

    /**
     * 搜索结果页音频点击
     */
    public static void trackSearchResultSquarePostAudio(String pId, String mode, String audioType, String pSearch, String searchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("mode", mode);
        map.put("audioType", audioType);
        // Audio search events combine the pass-through mode and audioType with the two defaulted
        // search fields, five entries in all.
        map.put("pSearch", TextUtils.isEmpty(pSearch) ? "-100" : pSearch);
        map.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", "SearchResultSquare_PostAudio", map);
    }

    /**
     * 热门泡泡点击
     */
    public static void trackHotSoulBubble(String pId, String tagId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        // The tag is stored under the key "tagid", not the "tId" key that the tag-click events
        // use.
        map.put("tagid", tagId);
        RingAnalyticsV2.getInstance().onEvent("clk", "hotsoul_bubble", map);
    }

    /**
     * 热门板块音频点击
     */
    public static void trackHotContentSquarePostAudio(String pId, String mode, String audioType) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("mode", mode);
        map.put("audioType", audioType);
        RingAnalyticsV2.getInstance().onEvent("clk", "ContentSquare_PostAudio", map);
    }

    /**
     * 热门板块标签点击
     */
    public static void trackContentSquarePostTag(String pId, String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        // The section is encoded only in the event-name prefix; the tag events for the other feed
        // sections send the same pId and tId pair.
        RingAnalyticsV2.getInstance().onEvent("clk", "ContentSquare_PostTag", map);
    }

    /**
     * 热门板块点赞点击
     */
    public static void trackContentSquarePostVote(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        // Vote clicks in the section feeds record only the post id.
        RingAnalyticsV2.getInstance().onEvent("clk", "ContentSquare_PostVote", map);
    }

    /**
     * 最新板块音频点击
     */
    public static void trackNewestSquarePostAudio(String pId, String mode, String audioType) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("mode", mode);
        map.put("audioType", audioType);
        RingAnalyticsV2.getInstance().onEvent("clk", "NewestSquare_PostAudio", map);
    }

    /**
     * 最新板块标签点击
     */
    public static void trackNewestSquarePostTag(String pId, String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", "NewestSquare_PostTag", map);
    }

    /**
     * 最新板块点赞点击
     */
    public static void trackNewestSquarePostVote(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "NewestSquare_PostVote", map);
    }

    /**
     * 互动板块音频点击
     */
    public static void trackInteractedSquarePostAudio(String pId, String mode, String audioType) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("mode", mode);
        map.put("audioType", audioType);
        RingAnalyticsV2.getInstance().onEvent("clk", "InteractedSquare_PostAudio", map);
    }

    /**
     * 互动板块标签点击
     */
    public static void trackInteractedSquarePostTag(String pId, String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", "InteractedSquare_PostTag", map);
    }

    /**
     * 互动板块点赞点击
     */
    public static void trackInteractedSquarePostVote(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "InteractedSquare_PostVote", map);
    }

    /**
     * 广场地图音频点击
     */
    public static void trackMapSquarePostAudio(String pId, String mode, String audioType) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("mode", mode);
        map.put("audioType", audioType);
        // Map audio clicks send the same pId, mode and audioType fields as the other section audio
        // events, with no page params attached.
        RingAnalyticsV2.getInstance().onEvent("clk", "MapSquare_PostAudio", map);
    }

    /**
     * 广场地图标签点击
     */
    public static void trackMapSquarePostTag(String pId, String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", "MapSquare_PostTag", map);
    }

    /**
     * 广场地图点赞点击
     */
    public static void trackMapSquarePostVote(String pId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "MapSquare_PostVote", map);
    }

    /**
     * 校园板块音乐点击
     */
    public static void trackCampusSquarePostMusic(String pId, String mode, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("mode", mode);
        // Like the hot-content vote event, this attaches the page id and params, so iPageParams
        // must be non-null.
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostMusic", iPageParams.id(), iPageParams.params(), map);
    }

    /**
     * 推荐标签点击
     */
    public static void trackRecommendSquarePostTag(String pId, String algExt, String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        // An empty or null algExt is sent as "-100", while tId is stored as given.
        map.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_PostTag", map);
    }

    /**
     * 推荐动态音频点击
     */
    public static void trackRecommendSquarePostAudio(String pId, String algExt, String mode, String audioType) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        map.put("mode", mode);
        map.put("audioType", audioType);
        RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_PostAudio", map);
    }

    /**
     * 推荐动态点赞
     */
    public static void trackRecommendSquarePostVote(String pId, String algExt) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("algExt", algExt);
        RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_PostVote", map);
    }

    /**
     * 关注动态音频点击
     */
    public static void trackFollowSquarePostAudio(String pId, String type, String mode, String audioType) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        // type is stored unchanged next to the audio fields; the follow-feed audio, tag and vote
        // events all carry it.
        map.put("type", type);
        map.put("mode", mode);
        map.put("audioType", audioType);
        RingAnalyticsV2.getInstance().onEvent("clk", "FollowSquare_PostAudio", map);
    }

    /**
     * 关注动态标签点击
     */
    public static void trackFollowSquarePostTag(String pId, String tId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        map.put("tId", tId);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "FollowSquare_PostTag", map);
    }

    /**
     * 关注动态点赞
     */
    public static void trackFollowSquarePostVote(String pId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        // Follow-feed votes carry type as well, stored without a default.
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "FollowSquare_PostVote", map);
    }

    /**
     * 帖子详情音乐点击
     */
    public static void trackPostDetailMusic(String mode) {
        Map<String, Object> map = new HashMap<>();
        // Post-detail events carry no pId; only the fields passed in are sent.
        map.put("mode", mode);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_PostMusic", map);
    }

    /**
     * 帖子详情音频点击
     */
    public static void trackPostDetailAudio(String mode, String audioType) {
        Map<String, Object> map = new HashMap<>();
        map.put("mode", mode);
        map.put("audioType", audioType);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_PostAudio", map);
    }

    /**
     * 帖子详情点赞点击
     */
    public static void trackPostDetailVote() {
        // No fields are recorded for this vote; the event name alone marks it.
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_PostVote", map);
    }

    /**
     * 帖子详情标签点击
     */
    public static void trackPostDetailTag(String tId) {
        Map<String, Object> map = new HashMap<>();
        // tId is stored unchanged; no "-100" default applies on the detail page.
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_PostTag", map);
    }

    /**
     * 帖子详情评论点赞
     */
    public static void trackPostDetailCommentLike(String commenttab, long commentId, int likeType) {
        Map<String, Object> map = new HashMap<>();
        map.put("commenttab", commenttab);
        // commentId and likeType are primitives, so autoboxing stores them as Long and Integer;
        // likeType goes under the snake-case key "like_type".
        map.put("commentId", commentId);
        map.put("like_type", likeType);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_CommentLike", map);
    }

    /**
     * 帖子详情头像点击
     */
    public static void trackPostDetailCommentAvatar(String tUid, String commenttab) {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", tUid);
        // The avatar event records tUid and commenttab as given, without a comment id.
        map.put("commenttab", commenttab);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_CommentAvatar", map);
    }

    /**
     * 帖子详情更多热评点击
     */
    public static void trackPostDetailAllHotComment() {
        HashMap<String, Object> map = new HashMap<>();
        // This event sends an empty map, so nothing identifies the post or comment.
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_AllHotComment", map);
    }

    /**
     * 帖子详情推荐音乐点击
     */
    public static void trackPostDetailRecommendMusic(String algExt, String pId, String mode) {
        Map<String, Object> map = new HashMap<>();
        // algExt gets the "-100" default when empty or null; pId and mode go in as passed.
        map.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        map.put("pId", pId);
        map.put("mode", mode);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_RecommendPostMusic", map);
    }

    /**
     * 帖子详情推荐点赞点击
     */
    public static void trackPostDetailRecommendVote(String algExt, String pId, String mode) {
        Map<String, Object> map = new HashMap<>();
        // Same three fields and default as the recommended-music event; only the event name
        // differs.
        map.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        map.put("pId", pId);
        map.put("mode", mode);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_RecommendVote", map);
    }

    /**
     * 帖子详情评论举报
     */
    public static void trackPostDetailCommentReport(String commentId, String commenttab) {
        Map<String, Object> map = new HashMap<>();
        // commentId is a String here, whereas the comment-like event stores a boxed long under the
        // same key name.
        map.put("commentId", commentId);
        map.put("commenttab", commenttab);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_CommentReport", map);
    }

    /**
     * 帖子全文详情评论举报
     */
    public static void trackPostFullDetailCommentReport(String commentId) {
        Map<String, Object> map = new HashMap<>();
        // Full-detail reports send only commentId, without the commenttab that the detail-page
        // report includes.
        map.put("commentId", commentId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostFullDetail_CommentReport", map);
    }


    /**
     * 帖子全文详情评论点赞
     */
    public static void trackPostFullDetailCommentLike() {
        // Sent with an empty map, unlike the report and send-comment events on the same page,
        // which carry a commentId.
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostFullDetail_CommentLike", map);
    }

    /**
     * 帖子全文详情发送评论
     */
    public static void trackPostFullDetailSendComment(String commentId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        // type is stored as given alongside the comment id; neither value is normalized.
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostFullDetail_SendComment", map);
    }

    /**
     * 帖子全文详情标签点击
     */
    public static void trackPostFullDetailTag() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostFullDetail_PostTag", map);
    }

    /**
     * 视频列表发送评论
     */
    public static void trackPostVideoListSendComment(String pId, String algExt) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", pId);
        // Only algExt is normalized to "-100" when empty or null; pId is stored unchanged.
        map.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostVideoList_SendComment", map);
    }

    /**
     * SOURCE retention means the compiler discards this annotation, so it leaves nothing in class
     * files and cannot be read by reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EventName {
    }
}
