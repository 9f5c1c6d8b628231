/*
 * Loads an avatar image into a RingAvatarView through HeadHelper, optionally cropped to a square
 * size and with a pendant. When the caller gives no pendant listener, a default one sets the
 * loaded pendant drawable on the same view.
 */
package cn.syvefen.android.utils

import android.graphics.drawable.Drawable
import android.util.Size
import cn.melvono.lib.ring_view.userheader.RingAvatarView

/**
 * 头像加载工具类，支持缩放和挂件
 */
object AvatarLoader {

    @Deprecated("不想让新业务使用，只给cdn裁剪改造用")
    @JvmStatic
    fun loadAvatar(
        url: String?,
        avatar: RingAvatarView?,
        width: Int? = null, // 裁剪尺寸
        pendantLoadListener: HeadHelper.OnPendantLoadListener? = null // 挂件
    ) {

        // 挂件回调
        val pendantCallback = pendantLoadListener ?: HeadHelper.OnPendantLoadListener {
            // The default listener puts the loaded drawable on the passed avatar; a null avatar
            // makes it a no-op.
            applyPendant(avatar, it)
        }

        // 裁剪尺寸
        val length = width ?: 0

        // The crop is always square; a null width gives Size(0, 0).
        HeadHelper.loadPendantWithListener(
            url,
            avatar,
            Size(length, length),
            pendantCallback
        )
    }

    /**
     * 应用挂件到头像
     */
    private fun applyPendant(avatar: RingAvatarView?, pendant: Drawable?) {
        avatar?.setGuardianPendant(pendant)
    }
}
