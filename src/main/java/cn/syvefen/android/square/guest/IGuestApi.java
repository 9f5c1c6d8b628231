package cn.syvefen.android.square.guest;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.post.bean.Post;
import io.reactivex.Observable;
import java.util.List;
import retrofit2.http.GET;
import retrofit2.http.Query;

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
}
