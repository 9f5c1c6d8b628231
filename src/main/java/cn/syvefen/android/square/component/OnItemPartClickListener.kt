/*
 * Callback contract for clicks on parts of a post item: voting, audio, pictures, video, tags and
 * location. Every post argument is nullable, and tag clicks also pass the tag name.
 */
package cn.syvefen.android.square.component

import cn.syvefen.android.square.post.bean.Post

interface OnItemPartClickListener {
    // Item开展投票
    fun onPartakeCreateBtnClick(post: Post?)

    // Item投票
    fun onItemVoteClick(post: Post?)

    // Item语音点击
    fun onItemAudioClick(post: Post?)

    // 帖子图片点击
    fun onItemPictureClick(post: Post?)

    /**
     * 帖子视频点击
     */
    fun onItemVideoClick(post: Post?)

    // Tag点击
    fun onItemTagClick(post: Post?, name: String?)

    // POI点击
    fun onItemPOIClick(post: Post?)
}
