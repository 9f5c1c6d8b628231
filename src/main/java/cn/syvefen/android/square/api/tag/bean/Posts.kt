package cn.syvefen.android.square.api.tag.bean

import cn.syvefen.android.square.post.bean.Post

/** A page of a circle's posts (circle/posts/recommend, recent). */
data class Posts(
    var posts: List<Post>? = null,
    var hasMore: Boolean = false,
)
