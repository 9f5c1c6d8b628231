package cn.syvefen.android.utils

import cn.syvefen.android.square.post.bean.Post

object PostTypeChecker {

    /**
     * 判断当前帖子是否是新的展示类型5
     * @param post 帖子
     * @return true或者false
     */
    fun isBizNewType5Post(post: Post?): Boolean {
        // Returns false when the post or its globalViewModel is null.
        return post?.globalViewModel?.bizNewType == 5
    }

}
