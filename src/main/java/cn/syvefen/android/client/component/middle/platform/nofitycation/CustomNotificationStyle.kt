/*
 * Sets the look of a push notification on a NotificationCompat.Builder, starting from either a
 * PushMsg's extras or a TransData. A numeric style code picks the layout. Each style fills a
 * RemoteViews layout with text and sets it as both the collapsed and expanded custom view. It then
 * loads images with Glide into that same RemoteViews through the target classes below. Image loads
 * are asynchronous, so the caller's callback runs from a target's success or failure handler, or
 * at once when there is nothing to load. Only after that callback does the builder hold the
 * finished images.
 */
package cn.syvefen.android.client.component.middle.platform.nofitycation

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.context.AppHolder
import app.util2.DisplayUtils
import cn.syvefen.android.client.component.middle.platform.push.PushStyleData
import cn.syvefen.android.client.component.middle.platform.push.TransData
import cn.syvefen.android.client.component.middle.platform.push.VisitorUserData
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.msg.push.PushMsg
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.syvefen.android.client.component.middle.platform.R
import transform.RoundedCornersTransform

/**
 * 处理通知栏样式
 */
object CustomNotificationStyle {
    /**
     * 拼装通知栏大图标
     */
    fun applyLargeIcon(
        builder: NotificationCompat.Builder,
        imgUrl: String?,
        callback: () -> Unit
    ) {
        // With no URL there is no Glide request, so the callback runs immediately and the caller
        // can post the notification without a large icon.
        if (imgUrl.isNullOrEmpty()) {
            callback()
            return
        }
        // The bitmap is forced to a 36dp square and rounded before LargeIconTarget puts it on the
        // builder as the large icon.
        Glide.with(AppHolder.getApplication())
            .asBitmap()
            .override(DisplayUtils.dpToPx(36f).toInt(), DisplayUtils.dpToPx(36f).toInt())
            .transform(RoundedCornersTransform())
            .load(imgUrl)
            .into(LargeIconTarget(callback, builder))
    }

    /**
     * 通过推送消息拼装通知栏布局
     */
    fun applyPushMsgStyle(
        builder: NotificationCompat.Builder,
        message: PushMsg,
        callback: () -> Unit
    ) {
        // The style JSON from the extras is parsed even for styles that do not use it. It may come
        // back null, which is why the style 3 arguments are read with ?. and can all arrive as
        // null.
        val pushStyleData = GsonTool.jsonToEntity(
            message.getExt("pushStyleData"),
            PushStyleData::class.java
        )
        // A missing pushStyle falls back to a plain large icon and a non-numeric one throws from
        // toInt(). Only styles 2 and 3 are built from a PushMsg.
        when (message.getExt("pushStyle")?.toInt()) {
            // The love bell style takes the title and text from the message itself and the avatar
            // from the imgUrl extra.
            2 -> buildLoveBellStyle(
                builder,
                message.title,
                message.text,
                message.getExt("imgUrl"),
                callback
            )
            // Visitor data comes only from the parsed JSON. If parsing gave null, the layout gets
            // a null title and the top avatar is requested with a null URL.
            3 -> appendVisitorStyle(
                builder,
                pushStyleData?.styleTitle,
                pushStyleData?.topUser,
                pushStyleData?.otherUserList,
                callback
            )
            else -> applyLargeIcon(builder, message.getExt("imgUrl"), callback)
        }
    }

    /**
     * 拼接聊天布局
     */
    private fun buildChatStyle(
        builder: NotificationCompat.Builder,
        title: String?,
        text: String?,
        imgUrl: String?,
        callback: () -> Unit
    ) {
        // The builder keeps this same RemoteViews object. The bitmap the target adds later is part
        // of it when the notification is built after the callback.
        val contentView = RemoteViews(AppHolder.getApplication().packageName, R.layout.notify_chat)
        contentView.setTextViewText(R.id.notifier_title, title)
        contentView.setTextViewText(R.id.notifier_content, text)
        // Unlike the other custom styles, the chat style does not set a small icon, so whatever
        // icon the builder already had stays.
        builder.setCustomContentView(contentView)
            .setCustomBigContentView(contentView)

        // Chat images use the plain loader, which sizes the image but does not round it.
        loadPlainImage(R.id.notifier_img, contentView, imgUrl, callback)
    }

    /**
     * 拼接恋恋心弦布局
     */
    private fun buildLoveBellStyle(
        builder: NotificationCompat.Builder,
        title: String?,
        text: String?,
        imgUrl: String?,
        callback: () -> Unit
    ) {
        val contentView = RemoteViews(AppHolder.getApplication().packageName, R.layout.notify_lovebell)

        contentView.setTextViewText(R.id.user_name, title)
        contentView.setTextViewText(R.id.notifier_content, text)
        // Passing the same view to both setters makes the expanded notification identical to the
        // collapsed one.
        builder.setSmallIcon(R.drawable.notify_small_icon)
            .setCustomContentView(contentView)
            .setCustomBigContentView(contentView)

        loadAvatar(R.id.iv_avatar, contentView, imgUrl, callback)
    }

    /**
     * 拼装访客推送样式
     */
    private fun appendVisitorStyle(
        builder: NotificationCompat.Builder,
        styleTitle: String?,
        topUser: VisitorUserData?,
        otherUserList: MutableList<VisitorUserData?>?,
        callback: () -> Unit
    ) {
        val contentView = RemoteViews(AppHolder.getApplication().packageName, R.layout.notify_visitor)
        // The visit title goes in first. The avatars and user rows are filled in later by the
        // chained loads.
        contentView.setTextViewText(R.id.tv_visit_rank, styleTitle)
        builder.setSmallIcon(R.drawable.notify_small_icon).setCustomContentView(contentView)
            .setCustomBigContentView(contentView)

        // Other visitors are loaded only inside the top avatar's callback. All loads therefore run
        // one after another, and the caller's callback fires after the last one.
        loadAvatar(R.id.iv_avatar_top, contentView, topUser?.avatarUrl) {
            handleMultiImg(otherUserList, callback, contentView)
        }
    }

    /**
     * 通过trans数据拼装通知栏布局
     */
    fun applyTransStyle(builder: NotificationCompat.Builder, data: TransData, callback: () -> Unit) {
        // TransData already carries pushStyle as a number, so no string parsing happens on this
        // path. Styles 1 and 4 to 6 can be reached only from here.
        val pushStyleData = GsonTool.jsonToEntity(data.pushStyleData, PushStyleData::class.java)
        when (data.pushStyle) {
            1 -> buildVoicePostStyle(
                builder,
                data.title,
                data.imgUrl,
                callback
            )
            2 -> buildLoveBellStyle(
                builder,
                data.title,
                data.text,
                data.imgUrl,
                callback
            )
            3 -> appendVisitorStyle(
                builder, pushStyleData?.styleTitle, pushStyleData?.topUser,
                pushStyleData?.otherUserList, callback
            )
            // Codes 4, 5 and 6 all share the chat layout and differ in nothing here.
            4,
            5,
            6 -> buildChatStyle(
                builder,
                data.title,
                data.text,
                data.imgUrl,
                callback
            )
            else -> applyLargeIcon(builder, data.imgUrl, callback)
        }
    }

    /**
     * 拼装语音帖子推送样式
     */
    private fun buildVoicePostStyle(
        builder: NotificationCompat.Builder,
        title: String?,
        imgUrl: String?,
        callback: () -> Unit
    ) {
        // The voice post layout shows only the title and an avatar. Any text in TransData is not
        // passed in.
        val contentView = RemoteViews(AppHolder.getApplication().packageName, R.layout.notify_voice_post)
        contentView.setTextViewText(R.id.user_name, title)

        builder.setSmallIcon(R.drawable.notify_small_icon)
            .setCustomContentView(contentView)
            .setCustomBigContentView(contentView)

        // The callback is handed straight to the avatar load, so it fires when that one image
        // finishes or fails.
        loadAvatar(R.id.iv_avatar, contentView, imgUrl, callback)
    }

    /**
     * 依次加载其他访客头像，全部加载完成后显示对应布局并回调
     */
    private fun handleMultiImg(
        otherUserList: MutableList<VisitorUserData?>?,
        callback: () -> Unit,
        contentView: RemoteViews
    ) {
        // With no other visitors, the user rows are left as the layout defines them and the
        // callback runs at once.
        if (otherUserList.isNullOrEmpty()) {
            callback()
            return
        }
        // The list size picks how many rows are filled. For example, a list of 5 takes the last
        // branch and shows only entries 0 to 2; the rest are ignored.
        if (otherUserList.size == 1) {
            contentView.setTextViewText(R.id.user_name1, otherUserList[0]?.signature)
            loadAvatar(
                R.id.iv_avatar1,
                contentView,
                otherUserList[0]!!.avatarUrl
            ) {
                // A row becomes visible only after its avatar load ends. That happens on success
                // or failure, since both target handlers call back.
                contentView.setViewVisibility(R.id.user_layout1, View.VISIBLE)
                callback()
            }
        } else if (otherUserList.size == 2) {
            contentView.setTextViewText(R.id.user_name1, otherUserList[0]?.signature)
            contentView.setTextViewText(R.id.user_name2, otherUserList[1]?.signature)

            loadAvatar(
                R.id.iv_avatar1,
                contentView,
                otherUserList[0]!!.avatarUrl
            ) {
                loadAvatar(
                    R.id.iv_avatar2,
                    contentView,
                    otherUserList[1]!!.avatarUrl
                ) {
                    // Rows are shown together after the second load, so a partly filled row is
                    // never shown on its own.
                    contentView.setViewVisibility(R.id.user_layout1, View.VISIBLE)
                    contentView.setViewVisibility(R.id.user_layout2, View.VISIBLE)
                    callback()
                }
            }
        } else {
            // For three or more entries, the signatures are set first. The three avatars are then
            // loaded in sequence, each inside the previous one's callback.
            contentView.setTextViewText(R.id.user_name1, otherUserList[0]?.signature)
            contentView.setTextViewText(R.id.user_name2, otherUserList[1]?.signature)
            contentView.setTextViewText(R.id.user_name3, otherUserList[2]?.signature)

            loadAvatar(
                R.id.iv_avatar1,
                contentView,
                otherUserList[0]!!.avatarUrl
            ) {
                loadAvatar(
                    R.id.iv_avatar2,
                    contentView,
                    otherUserList[1]!!.avatarUrl
                ) {
                    loadAvatar(
                        R.id.iv_avatar3,
                        contentView,
                        otherUserList[2]!!.avatarUrl
                    ) {
                        // All three rows are revealed only at the end of the chain, and only then
                        // is the caller's callback invoked.
                        contentView.setViewVisibility(R.id.user_layout1, View.VISIBLE)
                        contentView.setViewVisibility(R.id.user_layout2, View.VISIBLE)
                        contentView.setViewVisibility(R.id.user_layout3, View.VISIBLE)
                        callback()
                    }
                }
            }
        }
    }

    /**
     * 加载一般图片
     */
    private fun loadPlainImage(
        viewId: Int,
        notificationView: RemoteViews,
        imgUrl: String?,
        callback: () -> Unit
    ) {
        // The image is requested as a 42dp square Bitmap, with no corner transform, and handed to
        // NotifyImageTarget.
        Glide.with(AppHolder.getContext())
            .asBitmap()
            .override(
                DisplayUtils.dpToPx(42f).toInt(),
                DisplayUtils.dpToPx(42f).toInt()
            )
            .load(imgUrl)
            .into(NotifyImageTarget(imgUrl, callback, notificationView, viewId))
    }

    /**
     * 加载头像
     */
    private fun loadAvatar(
        viewId: Int,
        notificationView: RemoteViews,
        imgUrl: String?,
        callback: () -> Unit
    ) {
        // Same size as loadPlainImage, but the bitmap passes through RoundedCornersTransform with
        // the argument 100 before reaching AvatarImageTarget.
        Glide.with(AppHolder.getContext())
            .asBitmap()
            .override(
                DisplayUtils.dpToPx(42f).toInt(),
                DisplayUtils.dpToPx(42f).toInt()
            )
            .transform(RoundedCornersTransform(100))
            .load(imgUrl)
            .into(AvatarImageTarget(imgUrl, callback, notificationView, viewId))
    }

    /**
     * Glide target that writes the loaded bitmap into one view of a RemoteViews and then resumes
     * the caller's chain.
     */
    class NotifyImageTarget(
        private val imgUrl: String?,
        private val callback: (() -> Unit)?,
        private val views: RemoteViews,
        private val viewId: Int
    ) : SimpleTarget<Bitmap>() {
        /**
         * On failure the URL is logged under the "push" tag and the callback still runs, so the
         * notification goes out with that image slot left unchanged.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            SLogHolder.log.e("push", "image loadfail: $imgUrl")
            callback?.invoke()
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            views.setImageViewBitmap(viewId, resource)
            callback?.invoke()
        }
    }

    /**
     * Glide target for avatars; it is used by loadAvatar and handles results in the same way as
     * NotifyImageTarget.
     */
    class AvatarImageTarget(
        private val imgUrl: String?,
        private val callback: (() -> Unit)?,
        private val views: RemoteViews,
        private val viewId: Int
    ) : SimpleTarget<Bitmap>() {
        /**
         * On a failed load the chain continues, so later avatars in handleMultiImg still load.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            SLogHolder.log.e("push", "image loadfail: $imgUrl")
            callback?.invoke()
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            views.setImageViewBitmap(viewId, resource)
            callback?.invoke()
        }
    }

    /**
     * Glide target that sets the bitmap as the builder's large icon instead of writing into a
     * RemoteViews.
     */
    class LargeIconTarget(
        private val callback: () -> Unit,
        private val builder: NotificationCompat.Builder
    ) : SimpleTarget<Bitmap>() {
        /**
         * The base class's failure handling runs first. The callback then fires anyway, leaving
         * the notification without a large icon.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            callback()
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            builder.setLargeIcon(resource)
            callback()
        }

    }
}
