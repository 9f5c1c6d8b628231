/*
 * Declares callbacks that report user actions on square posts and cards. Each takes the ids or
 * text of the post, user or item involved, and the page parameters those reports use may be null.
 */
package cn.syvefen.android.component.square.main.squarepost.square

import cn.syvefen.android.lib.analyticsV2.IPageParams

interface Track {

    /**
     * Takes the clicked word itself, not a post id.
     */
    fun plantWordClick(word: String)

    fun postAudioClick(postId: String, audioId: String, audioName: String)

    fun postAvatarClick(postId: String, userId: String)

    fun postChatClick(postId: String, userId: String)

    fun postCollectClick(postId: String, authorId: String)

    fun postMoreChatClick(postId: String, userId: String)

    fun postCommentBoxClick(postId: String)

    fun postCommentClick(postId: String)

    fun postDetailClick(postId: String)

    fun postFollowClick(userId: String)

    fun postImageClick(postId: String)

    /**
     * source is passed through as a plain string; no allowed values are fixed here.
     */
    fun postLikeClick(postId: String, authorId: String, source: String)

    fun postMoreFollowClick(userId: String)

    fun postMoreClick(postId: String)

    fun postMoreUnlikeClick(postId: String)

    fun postPOIClick(poiId: String)

    fun postShareClick(postId: String)

    fun postShareItemClick(postId: String, shareType: String)

    fun postTagClick(postId: String, tagId: String)

    fun postUnfoldClick(postId: String)

    fun postVideoClick(postId: String)

    fun postWatch(postId: String, userId: String)

    fun sSRTagClick(tag: String)

    fun sendCommentClick(postId: String)

    /**
     * 埋点页面参数
     */

    val iPageParams: IPageParams?

}
