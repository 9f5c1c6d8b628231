/*
 * Publishes a post through IPublishApi on NEW_APIA. The request is built first, then handed with
 * the callback to NEW_APIA.subscribe2, so results reach the caller only through callback.
 */
package app.publish

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.bean.PostSuccessBean
import cn.syvefen.android.square.publish.api.IPublishApi
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

object PostPublishApi {

    fun publishPost2(post: Post?, callback: SimpleHttpCallback<PostSuccessBean>?) {
        val observable = ApiConstants.NEW_APIA.service(IPublishApi::class.java).publishPost(post)
        ApiConstants.NEW_APIA.subscribe2(observable, callback)
    }

}
