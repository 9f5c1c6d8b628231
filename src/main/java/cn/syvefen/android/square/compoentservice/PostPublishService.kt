/*
 * Component service contract with one operation that takes a nullable post and a boolean flag.
 */
package cn.syvefen.android.square.compoentservice

import cn.syvefen.android.square.post.bean.Post
import cn.cynevel.android.component.IComponentService

interface PostPublishService : IComponentService {
    fun reMoveDraftPost(post: Post?, isMove: Boolean)
}
