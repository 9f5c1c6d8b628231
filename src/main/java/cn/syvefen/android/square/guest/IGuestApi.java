package cn.syvefen.android.square.guest;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.post.bean.Post;
import io.reactivex.Observable;
import cn.syvefen.android.square.bean.HotComment;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import java.util.List;
import java.util.Map;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Requests a guest (not logged-in) session may make.
 */
public interface IGuestApi {
    /** A post by its id. */
    @GET("guest/post/get")
    Observable<HttpResult<Post>> get(@Query("postId") long postId);

    /** The music posts a guest hears after the one with this id. */
    @GET("guest/music/next")
    Observable<HttpResult<List<MusicPost>>> getNextMusicList(@Query("sourceMusicId") int sourceMusicId);

    /** A post's comments for a visitor (no sign-in). */
    @GET("guest/posts/{postId}/comments")
    Observable<HttpResult<List<CommentInfo>>> getComments(@Path("postId") long postId, @QueryMap Map<String, Object> params);

    @GET("guest/posts/{postId}/comments/hot")
    Observable<HttpResult<HotComment>> getHotComments(@Path("postId") long postId, @QueryMap Map<String, Object> params);

    /** Registers this device for IM before sign-in. */
    @GET("guest/imInfo")
    Observable<HttpResult<Object>> imInfo(@Query("deviceToken") String deviceToken, @Query("deviceName") String deviceName);
}
