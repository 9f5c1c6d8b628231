/*
 * Retrofit declarations for a follow call, a style list and two paged music lists. Each returns an
 * RxJava Observable wrapping HttpResult, so no request is sent until something subscribes. Both
 * list calls page by pageIndex and pageSize, and getStyledMusic also takes a style id.
 */
package cn.syvefen.android.component.music.api;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.bean.MusicStyle;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IMusicApi {
    @FormUrlEncoded
    @POST("v2/follow/users")
    Observable<HttpResult<Object>> followUser(@Field("userIdEcpt") String str);

    @GET("/v3/randomKind/query")
    Observable<HttpResult<List<MusicStyle>>> getMusicStyles();

    @GET("v3/post/userLike/audio")
    Observable<HttpResult<List<MusicPost>>> getPraisedMusic(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("v3/randomKind/audioList")
    Observable<HttpResult<List<MusicPost>>> getStyledMusic(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("id") long id);
}
