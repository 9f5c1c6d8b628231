/*
 * Share UI helpers: reading a domain prefix from remote config, picking an icon by share type,
 * truncating text, gating on login, and loading a bitmap. loadBitmapFit hands BitmapFitTarget to
 * Glide, and once the bitmap is ready the target resizes the ImageView's width to match the
 * image's aspect ratio.
 */
package cn.syvefen.android.chatroom.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import cn.syvefen.android.chatroom.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.config.ConfigCenter
import com.bumptech.glide.Glide
import app.profile.UserSession

object ShareUtils {

    @JvmStatic
    fun getShareDomain(channel: String): String {
        val shareDomain = ConfigCenter.getObj(
            Map::class.java, "chat_share_domain_info"
        )
        // A missing or non-string config entry for the channel falls through to the defaults
        // below.
        var sharePrefix = shareDomain?.get(channel) as? String
        if (sharePrefix == null) {
            // Only "chat_room" and "group_chat" get the built-in prefix. Other channels get an
            // empty string.
            sharePrefix = if (TextUtils.equals(channel, "chat_room") || TextUtils.equals(
                    channel,
                    "group_chat"
                )
            ) {
                "https://share.example/"
            } else {
                ""
            }
        }
        return sharePrefix
    }

    /**
     * 获取分享类型图标
     *
     * @param shareType 分享类型
     */
    @JvmStatic
    fun getShareIcon(shareType: Int): Int {
        // Unknown types fall back to the same icon as type 4.
        return when (shareType) {
            5 -> {
                R.drawable.icon_share_qq
            }
            2 -> {
                R.drawable.icon_share_wechat_moments
            }
            4 -> {
                R.drawable.icon_share_wechat
            }
            1 -> {
                R.drawable.icon_share_qzone
            }
            3 -> {
                R.drawable.icon_share_weibo
            }
            else -> R.drawable.icon_share_wechat
        }
    }

    /**
     *  最大展示文字 -1 个文本 + ...
     * @param str
     * @param maxLength
     * @return 截断后的文本
     */
    @JvmStatic
    fun ellipsize(str: String?, maxLength: Int): String? {
        var returnStr = str
        if (str == null || str.isEmpty()) {
            return str
        }
        if (str.length <= maxLength) {
            return str
        }
        try {
            // The result keeps maxLength - 1 characters plus "...". For example, "abcdefg" with
            // maxLength 5 becomes "abcd...".
            returnStr = str.substring(0, maxLength - 1)
            returnStr = "$returnStr..."
        } catch (e: Exception) {
        }
        return returnStr
    }

    @JvmStatic
    fun checkSharePermission(): Boolean {
        // Returning true means login was requested and the caller should stop. Returning false
        // means sharing may go ahead.
        if (!UserSession.isLoggedIn() || UserSession.isProfileIncomplete()) {
            UserSession.requireLogin()
            return true
        }
        return false
    }

    fun loadBitmapFit(imageView: ImageView?, url: String?) {
        if (imageView == null) {
            return
        }
        if (TextUtils.isEmpty(url)) {
            return
        }
        Glide.with(imageView).asBitmap().load(url)
            .into(BitmapFitTarget(imageView, url))
    }

    class BitmapFitTarget(private val imageView: ImageView, private val url: String?) :
        CustomTarget<Bitmap?>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
            // A tag set to a different URL means the view now belongs to a newer request, so this
            // bitmap is dropped. A missing tag is accepted.
            val tag = imageView.getTag(R.id.iv_tag)
            //加载图片显示不对的问题。tag 不为空，不相等，则不显示
            if (url == null || (tag != null && url != tag)) {
                return
            }
            if (resource.height <= 0) {
                return
            }
            //ImageView高度，未测量时取布局参数的高度
            var inh = imageView.height
            val layoutParams = imageView.layoutParams
            if (inh <= 0 && layoutParams != null) {
                inh = layoutParams.height
            }
            // 按图片宽高比计算宽度
            val w = inh * resource.width / resource.height
            // A non-positive height, such as a wrap-content value, leaves the width unchanged.
            if (layoutParams != null && inh > 0) {
                layoutParams.width = w
            }
            imageView.layoutParams = layoutParams
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setImageBitmap(resource)
        }

        /**
         * Nothing is held from the resource, so there is nothing to release.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }
}
