/*
 * Opens other screens through SoulRouter by path, passing arguments as extras. It can open a
 * user's home page, a one-image preview for a comment, or the home page with a tab index. The
 * first two return without navigating when their required inputs are missing.
 */
package cn.syvefen.android.square.utils

import android.content.Context
import android.widget.ImageView
import app.share.ShareImageUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.square.comment.bean.CommentInfo
import cn.cynevel.android.component.SoulRouter

/**
 * 广场模块页面路由导航工具。
 */
object SquareNavigator {

    /**
     * 跳转用户主页。
     *
     * @param userIdEcpt 目标用户 ECPT ID
     * @param source 来源标识，可为空
     */
    @JvmStatic
    fun openUserHomePage(userIdEcpt: String?, source: String?) {
        if (userIdEcpt.isNullOrEmpty()) return
        SoulRouter.instance().build("/user/userHomeActivity")
            .withString("KEY_USER_ID_ECPT", userIdEcpt ?: "")
            .withString("KEY_SOURCE", source ?: "")
            .navigate()
    }

    /**
     * 跳转查看评论/帖子图片的图片预览页。
     *
     * @param context 启动上下文
     * @param postId  帖子 ID
     * @param commentInfo 评论信息（包含图片列表）
     * @param imageView 所点击的 ImageView（用于计算进场动画起点）
     */
    @JvmStatic
    fun openCommentImagePreview(
        context: Context?,
        postId: Long?,
        commentInfo: CommentInfo?,
        imageView: ImageView?
    ) {
        // Navigation needs a context, a post id, and a first file with a non-null, non-empty URL;
        // if any is missing, the call ends silently. Only files[0] is previewed, even when the
        // comment has more files.
        if (context == null || postId == null) return
        val info = commentInfo ?: return
        val files = info.fileModels
        if (files.isNullOrEmpty()) return
        val picUrl = files[0]?.url ?: return
        if (picUrl.isNotEmpty()) {
            val paths = ArrayList<Any>().apply { add(picUrl) }
            // When imageView is null, startRect stays empty and the preview gets no starting
            // rectangle for its entry animation.
            val startRect = ArrayList<Any>().apply {
                imageView?.let { add(ShareImageUtils.getVisibleRect(it)) }
            }
            SoulRouter.instance().build("/imgpreview/commonImgPreActivity")
                .withSerializable("KEY_PHOTO", paths)
                .withInt("KEY_TYPE", 2)
                .withSerializable("KEY_START_RECT", startRect)
                .withSerializable("KEY_COMMENTINFO", info)
                .withLong("KEY_POST_ID", postId)
                .navigate(context)
        }
    }

    /**
     * 跳转到首页，并选中索引为 2 的 Tab。
     */
    @JvmStatic
    fun openHomepage() {
        // Navigation starts from whichever activity AppListenerHelper reports as the top one.
        SoulRouter.instance().build("/common/homepage")
            .withInt("home_idex", 2)
            .withFlags(603979776)
            .navigate(AppListenerHelper.getTopActivity())
    }
}
