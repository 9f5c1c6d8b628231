/*
 * Common contract for comment menu actions: a title, the target comment, and doAction to run it.
 */
package cn.syvefen.android.square.comment.action

import cn.syvefen.android.square.comment.bean.CommentInfo

/**
 * 评论类型接口定义
 *
 */
interface ICommentAction {
    fun getActionTitle(): String?
    fun getCommentInfo(): CommentInfo?
    fun setCommentInfo(commentInfo: CommentInfo?)
    fun doAction(): Boolean?
}
