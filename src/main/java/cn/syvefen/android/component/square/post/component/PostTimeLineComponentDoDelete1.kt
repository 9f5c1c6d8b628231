/*
 * Sends the delete request when the dialog's cancel action fires. A null post is sent with id 0,
 * and the response goes to PostTimeLineComponentDoDelete1A.
 */
package cn.syvefen.android.component.square.post.component

import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.post.bean.Post

internal class PostTimeLineComponentDoDelete1(private val post: Post?, private val component: PostTimeLineComponent) : Function0<Unit> {
    override fun invoke() {
        PostApiService.deletePost(post?.id ?: 0L, PostTimeLineComponentDoDelete1A(post, component))
    }
}
