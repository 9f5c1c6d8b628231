/*
 * Retrofit endpoints for a post's comments; each method returns an RxJava Observable of the
 * server's HttpResult wrapper, so nothing is sent until it is subscribed. The post id travels as a
 * query parameter, as a path segment for the two list reads, or inside a request body.
 */
package cn.syvefen.android.square.comment.api;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.bean.AgreementSignReq;
import cn.syvefen.android.square.bean.HotComment;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.comment.bean.CommentMakeTopReq;
import cn.syvefen.android.square.comment.bean.RequestComment;
import cn.syvefen.android.square.comment.bean.TopCommentResModel;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** A post's comments: read, write, reply, like, pin, delete; comment bans; the friendly-comment agreement. */
public interface ICommentApi {

    /**
     * The postId query is a String while other endpoints take a long; the body carries the post
     * too.
     */
    @POST("comments/add")
    Observable<HttpResult<CommentInfo>> addComment(@Body RequestComment comment, @Query("postId") String postId);

    /**
     * The answered comment goes in the query, the reply's text, files and @ marks in the body.
     */
    @POST("comments/reply")
    Observable<HttpResult<CommentInfo>> addReply(@Query("commentId") Long commentId, @Body RequestComment comment);

    @POST("comments/makeTop")
    Observable<HttpResult<Object>> commentMakeTop(@Body CommentMakeTopReq req);

    @POST("comments/delete")
    Observable<HttpResult<Object>> delete(@Query("postId") long postId, @Query("commentId") long commentId);

    /**
     * Every entry of params is added as its own query parameter beside the path's post id.
     */
    @GET("posts/{postId}/comments")
    Observable<HttpResult<List<CommentInfo>>> getComments(@Path("postId") long postId, @QueryMap Map<String, Object> params);

    /**
     * hotCommentId is a boxed Long; Retrofit omits a null query value, so null sends the request
     * without it.
     */
    @GET("posts/{postId}/comments/hot")
    Observable<HttpResult<HotComment>> getHotComments(@Path("postId") long postId, @QueryMap Map<String, Object> params,
                                                      @Query("hotCommentId") Long hotCommentId);

    @GET("comments/top")
    Observable<HttpResult<TopCommentResModel>> getTopComment(@Query("postId") long postId);

    /**
     * The like flag is sent as an int, together with both the comment and its post.
     */
    @POST("comments/like")
    Observable<HttpResult<Object>> likeComment(@Query("commentId") long commentId, @Query("like") int like, @Query("postId") long postId);

    /**
     * The target is a String id and the ban state an int, both sent as query values.
     */
    @POST("comments/prohibit")
    Observable<HttpResult<Object>> prohibit(@Query("targetId") String targetId, @Query("prohibitStatus") int prohibitStatus);

    /**
     * The protocol code to sign travels in the request body.
     */
    @POST("comments/agreement/sign")
    Observable<HttpResult<Object>> signFriendlyCommentAgreement(@Body AgreementSignReq req);
}
