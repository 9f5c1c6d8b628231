/*
 * Declares the square's post endpoints as a Retrofit interface. Each method maps a relative path
 * and its parameters onto an RxJava Observable of HttpResult that wraps the payload. Plain GETs
 * carry their values as query parameters, @FormUrlEncoded POSTs carry them as form fields, and
 * @Body methods send an object through the configured converter. The interface holds no state;
 * callers get an implementation from a Retrofit host, as SimilarPostActivity does through
 * NEW_APIA.create.
 */
package cn.syvefen.android.square.post.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.melvono.lib.ring_entity.square.Commodity;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.api.tag.bean.Posts;
import cn.syvefen.android.square.bean.GetAddExcellentBean;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.bean.PlayBoxShare;
import cn.syvefen.android.square.bean.RankHomeBean;
import cn.syvefen.android.square.bean.RankVerticalBean;
import cn.syvefen.android.square.bean.RecommendUserInfo;
import cn.syvefen.android.square.bean.audio.NewAudioPost;
import cn.syvefen.android.square.bean.audio.NewAudioStyle;
import cn.syvefen.android.square.post.GoodsDialog;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.UserTopic;
import com.quarolor.component.componentlib.service.user.bean.AccessUserBean;
import com.quarolor.component.componentlib.service.user.bean.PostInvisibleBean;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The post requests of the square (PostApiService calls them on the api hosts).
 */
public interface IPostApi {

    /**
     * Reads a post's visibility; both values travel as query parameters, and Retrofit leaves out a
     * null authorIdEcpt.
     */
    @GET("post/visibility")
    Observable<HttpResult<PostInvisibleBean>> getVisibility(@Query("postId") long postId, @Query("authorIdEcpt") String authorIdEcpt);

    @GET("audio/liked")
    Observable<HttpResult<List<NewAudioPost>>> likedAudio(@QueryMap HashMap<String, Object> params);

    @GET("audio/style")
    Observable<HttpResult<List<NewAudioPost>>> styleAudio(@QueryMap HashMap<String, Object> params);

    @GET("audio/author")
    Observable<HttpResult<List<NewAudioPost>>> authorAudios(@QueryMap HashMap<String, Object> params);

    @GET("audio/type")
    Observable<HttpResult<List<NewAudioPost>>> getAudioWithType(@QueryMap HashMap<String, Object> params);

    @GET("audio/styles")
    Observable<HttpResult<List<NewAudioStyle>>> audioStyles();

    /**
     * Sends postId and likeType as form fields of the POST body.
     */
    @FormUrlEncoded
    @POST("post/like")
    Observable<HttpResult<Object>> likePost(@Field("postId") long postId, @Field("likeType") int likeType);

    @FormUrlEncoded
    @POST("post/unlike")
    Observable<HttpResult<Object>> unLikePost(@Field("postId") long postId, @Field("likeType") int likeType);

    /**
     * This overload hits the same path but sends no likeType field, so the server sees only
     * postId.
     */
    @FormUrlEncoded
    @POST("post/unlike")
    Observable<HttpResult<Object>> unLikePost(@Field("postId") long postId);

    /**
     * The map goes out as the request body through the converter; the raw HttpResult leaves the
     * payload untyped.
     */
    @POST("post/topics")
    Observable<HttpResult> postToTopics(@Body Map<String, Object> body);

    @FormUrlEncoded
    @POST("post/weather")
    Observable<HttpResult<Object>> postWeather(@Field("postId") long postId, @Field("weather") String weather);

    /**
     * Pages through users with page and pageSize; onlyFollow is sent as an int, and a null
     * searchText is omitted.
     */
    @GET("post/accessUser")
    Observable<HttpResult<AccessUserBean>> queryAccessUser(@Query("page") int page, @Query("pageSize") int pageSize,
                                                           @Query("onlyFollow") int onlyFollow, @Query("groupId") long groupId,
                                                           @Query("searchText") String searchText);

    @FormUrlEncoded
    @POST("post/coauthorPriv")
    Observable<HttpResult<Boolean>> setPostCoauthorPriv(@Field("postId") long postId, @Field("type") int type);

    /**
     * visibility is sent as a string form field next to the post id.
     */
    @FormUrlEncoded
    @POST("post/visibility")
    Observable<HttpResult<Object>> setVisibility(@Field("postId") long postId, @Field("visibility") String visibility);

    @GET("playBox/share")
    Observable<HttpResult<PlayBoxShare>> sharePlayBox(@Query("boxId") String boxId);

    @FormUrlEncoded
    @POST("excellent/add")
    Observable<HttpResult<Object>> addExcellent(@Field("authorIdEcpt") String authorIdEcpt);

    @GET("excellent/info")
    Observable<HttpResult<GetAddExcellentBean>> getAddExcellentInfo();

    @POST("tag/add")
    Observable<HttpResult> addTopic(@Body Map<String, Object> body);

    @POST("tag/delete")
    Observable<HttpResult> deleteTopic(@Body Map<String, Object> body);

    /**
     * The request object is serialised whole as the body.
     */
    @POST("post/goods/bind")
    Observable<HttpResult<Object>> boundGoods(@Body GoodsDialog.BoundGoodsReq req);

    @FormUrlEncoded
    @POST("recommend/user/close")
    Observable<HttpResult<Object>> closeRecUser(@Field("authorIdEcpt") String authorIdEcpt);

    @FormUrlEncoded
    @POST("post/delete")
    Observable<HttpResult<Object>> delete(@Field("postId") long postId);

    /**
     * scene and postId go out as form fields, in that order.
     */
    @FormUrlEncoded
    @POST("post/top")
    Observable<HttpResult<Object>> doTop(@Field("scene") int scene, @Field("postId") long postId);

    /**
     * Every entry of params becomes a query parameter, with the same null rule as the other map
     * queries.
     */
    @GET("commodity/all")
    Observable<HttpResult<Commodity>> getAllCommodity(@QueryMap Map<String, Object> params);

    /**
     * The payload is an untyped Map, so callers must cast its values themselves.
     */
    @GET("guide/text")
    Observable<HttpResult<Map>> getGuideText();

    /**
     * Any of the three string queries that is null is dropped from the URL rather than sent empty.
     */
    @GET("music/next")
    Observable<HttpResult<List<MusicPost>>> getNextMusicList(@Query("postId") long postId, @Query("type") String type,
                                                             @Query("userIdEcpt") String userIdEcpt, @Query("tag") String tag);

    @GET("music/user/next")
    Observable<HttpResult<List<MusicPost>>> getUserNextMusicList(@Query("postId") long postId, @Query("userIdEcpt") String userIdEcpt);

    /**
     * The boolean is written into the query as true or false.
     */
    @GET("music/ori")
    Observable<HttpResult<List<MusicPost>>> getOriMusicList(@Query("fromGuide") boolean fromGuide);

    /**
     * Loads one post; SimilarPostActivity reads the result through PostApiService.getPost.
     */
    @GET("post/get")
    Observable<HttpResult<Post>> get(@Query("postId") long postId, @Query("algExt") String algExt, @Query("authorIdEcpt") String authorIdEcpt);

    @GET("rank/home")
    Observable<HttpResult<RankHomeBean>> getRankHomeInfo();

    @GET("rank/vertical")
    Observable<HttpResult<RankVerticalBean>> getRankVerticalInfo(@Query("rankType") String rankType);

    /**
     * Takes its query parameters from the map, like the audio lists.
     */
    @GET("tag/recommend")
    Observable<HttpResult<List<UserTopic>>> getUserRecommendTopics(@QueryMap HashMap<String, Object> params);

    /**
     * sex is sent as an int query parameter.
     */
    @GET("recommend/user")
    Observable<HttpResult<RecommendUserInfo>> getRecommendUser(@Query("sex") int sex);

    /** The posts published at a place (the location page); no file names its path, "post/location" is chosen. */
    @GET("post/location")
    Observable<HttpResult<Posts>> getLocationPosts(@QueryMap HashMap<String, Object> params);

    /** Posts like one picture of a post (the "DISCOVERY_PAGE" push's page); no file names its path, "post/similar" is chosen. */
    @GET("post/similar")
    Observable<HttpResult<Posts>> getSimilarPosts(@Query("postId") long postId, @Query("fileIndex") int fileIndex);

    /** Collects (collect 1) or uncollects (0) a post; no file names its path, "post/collect" is chosen. */
    @FormUrlEncoded
    @POST("post/collect")
    Observable<HttpResult<Object>> collect(@Field("postId") long postId, @Field("collect") int collect);
}
