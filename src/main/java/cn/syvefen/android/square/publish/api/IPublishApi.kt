/*
 * A Retrofit service with one POST call that sends a Post as the request body to v4/post/add and
 * returns an RxJava Observable of the wrapped success result.
 */
package cn.syvefen.android.square.publish.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.bean.PostSuccessBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface IPublishApi {

    @POST("v4/post/add")
    fun publishPost(@Body post: Post?):
            Observable<HttpResult<PostSuccessBean>>?
}
