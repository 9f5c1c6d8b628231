package follow

import cn.syvefen.android.square.post.bean.Post

/**
 * 关注事件
 */
data class FollowEvent(
    val follow: Boolean,//true关注 false取关
    val userIdEcpt: String?,//加密ID
    val post: Post?,//帖子
)
