/*
 * Retrofit declarations for tag endpoints: tag info and post lists, search, hot, recommended and
 * followed tags, tag suggestions for publishing, location tags, recommended cards and creators,
 * joined circles and official tags. Each method returns an Observable of HttpResult wrapping the
 * typed payload, and no request is made until a caller subscribes.
 */
package cn.syvefen.android.square.api.tag;

import cn.syvefen.android.client.component.middle.platform.bean.square.TagBanner;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.api.tag.bean.CircleBriefs;
import cn.syvefen.android.square.api.tag.bean.LocationTagInfo;
import cn.syvefen.android.square.api.tag.bean.OfficialTagInfo;
import cn.syvefen.android.square.api.tag.bean.RespRecommendUser;
import cn.syvefen.android.square.api.tag.bean.ShareInfo;
import cn.syvefen.android.square.api.tag.bean.SquareTagInfoModel;
import cn.syvefen.android.square.api.tag.bean.TagUsedInfo;
import cn.syvefen.android.square.api.tag.bean.TagV2;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.bean.TagImgModel;
import cn.syvefen.android.square.bean.tag.FollowTag;
import cn.syvefen.android.square.bean.tag.ImgBase64TagBean;
import cn.syvefen.android.square.bean.tag.RecommendTag;
import cn.syvefen.android.square.bean.tag.SearchTag;
import cn.syvefen.android.square.bean.tag.SearchTagInfo;
import cn.syvefen.android.square.bean.tag.TagPost;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit definitions for tag, circle, location and official tag endpoints. Each returns an Observable
 * stream of HttpResult.
 */
public interface ITagApi {
    /**
     * 广场话题查询
     */
    @GET("tag/v1/info")
    Observable<HttpResult<SquareTagInfoModel>> getTagInfoV1(@Query("tagName") String tagName, @Query("lastVisitTime") long lastVisitTime);

    /**
     * 广场话题推荐文章信息
     */
    @GET("tag/recommend/square")
    Observable<HttpResult<TagPost>> getTagRecPosts(@QueryMap Map<String, Object> options);

    /**
     * 广场话题精华文章信息
     */
    @GET("tag/v1/posts/highlight")
    Observable<HttpResult<TagPost>> getEssencePosts(@QueryMap Map<String, Object> options);

    /**
     * 广场话题查询
     */
    @GET("tags/search/v2")
    Observable<HttpResult<SearchTagInfo>> searchTags(@Query("content") String content, @Query("searchId") String searchId);

    /**
     * A separate endpoint from getTagHot that returns TagV2 elements instead of Tag.
     */
    @GET("tags/hot/v2")
    Observable<HttpResult<List<TagV2>>> getTagHotV2();

    @GET("tags/hot")
    Observable<HttpResult<List<Tag>>> getTagHot();

    @GET("tags/recommend")
    Observable<HttpResult<List<RecommendTag>>> getTagRecommend();

    /**
     * Returns FollowTag entries from the v3 path and takes no paging parameters.
     */
    @GET("v3/tags/follow/list")
    Observable<HttpResult<List<FollowTag>>> getFollowTags();

    /**
     * Form-encoded: the urls argument is sent under the field name content, and hasImg is sent as
     * its text form.
     */
    @FormUrlEncoded
    @POST("tags/image")
    Observable<HttpResult<List<String>>> getPublishTagRecommend(@Field("type") String type, @Field("content") String urls, @Field("hasImg") boolean hasImg);

    /**
     * This overload posts a JSON body to tags/image/rec, while the overload below posts form
     * fields to tags/image/v2, so the argument types decide which endpoint is called.
     */
    @POST("tags/image/rec")
    Observable<HttpResult<List<SearchTag>>> getPublishTagRecommendV2(@Body ImgBase64TagBean imgBase64TagBean);

    @FormUrlEncoded
    @POST("tags/image/v2")
    Observable<HttpResult<List<SearchTag>>> getPublishTagRecommendV2(@Field("type") String type, @Field("content") String urls, @Field("hasImg") boolean hasImg);

    /**
     * Takes the same ImgBase64TagBean body as the image suggestion call but posts it to
     * tags/input/rec.
     */
    @POST("tags/input/rec")
    Observable<HttpResult<List<SearchTag>>> searchPublishTags(@Body ImgBase64TagBean imgBase64TagBean);

    /**
     * Sends only the urls form field, without the type or hasImg fields used by
     * getPublishTagRecommend.
     */
    @FormUrlEncoded
    @POST("tags/url/image")
    Observable<HttpResult<List<String>>> getPublishImageTagRecommend(@Field("urls") String url);

    @POST("tags/location/info")
    Observable<HttpResult<LocationTagInfo>> getLocationTagInfo(@Query("tagName") String cityName);

    /**
     * Both follow variants hit the same path. This one sends latitude and longitude separately,
     * and the next one sends a single locationStr.
     */
    @POST("tags/location/follow")
    Observable<HttpResult<Object>> locationTagsFollow(@Query("tagName") String tagName, @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("isFollow") int isFollow);

    @POST("tags/location/follow")
    Observable<HttpResult<Object>> locationTagsFollowNew(@Query("tagName") String tagName, @Query("locationStr") String locationStr, @Query("isFollow") int isFollow);

    /**
     * Paged by an offset and limit that the caller supplies.
     */
    @GET("tags/recommend/card/list")
    Observable<HttpResult<List<TagImgModel>>> getCardList(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Returns RespRecommendUser, whose getFilteredUsers drops creators with fewer than three
     * posts.
     */
    @GET("tag/rec/user")
    Observable<HttpResult<RespRecommendUser>> getRecommendCreator(@Query("tagId") long tagId);

    @GET("expire/ace/card")
    Observable<HttpResult<Object>> expireAceCard(@Query("type") String type, @Query("cardType") int cardType);

    /**
     * Looks up usage counts for one tag by its content string and returns TagUsedInfo.
     */
    @GET("tags/used/info")
    Observable<HttpResult<TagUsedInfo>> getTagInfo(@Query("content") String tagContent);

    /**
     * Each entry of the options map becomes a query parameter.
     */
    @GET("circle/my/joined")
    Observable<HttpResult<CircleBriefs>> myFocusCircles(@QueryMap HashMap<String,Object> options);

    /**
     * Returns TagBanner from the v5 tagInfo path, keyed by tag name as in getTagInfoV1.
     */
    @GET("v5/tagInfo")
    Observable<HttpResult<TagBanner>> getTagBanner(@Query("tagName") String tagName);

    @GET("tags/follow")
    Observable<HttpResult<Object>> tagsFollow(@Query("tagId") long tagId, @Query("isFollow") int isFollow);

    /**
     * 官方话题，关注和取消关注
     */
    @GET("officialTag/follow")
    Observable<HttpResult<Object>> followOfficialTag(@Query("officialTag") int officialTag, @Query("isFollow") int isFollow);

    /**
     * 官方话题，拓展信息接口
     */
    @GET("officialTag/extInfo")
    Observable<HttpResult<OfficialTagInfo>> getOfficialTagInfo(@Query("officialTag") int officialTag);

    /**
     * 官方话题，分享信息接口
     */
    @GET("officialTag/share")
    Observable<HttpResult<ShareInfo>> getOfficialTagShareInfo(@Query("officialTag") int officialTag);

    /**
     * 答案标签广场: the posts carrying the answer tag (no request in the tree lists them; the path is a guess)
     */
    @GET("answerTag/posts")
    Observable<HttpResult<TagPost>> getAnswerTagPosts(@Query("pageSize") int pageSize);
}
