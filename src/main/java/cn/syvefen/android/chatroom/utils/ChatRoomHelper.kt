/*
 * Holds chat-room UI resources that are built lazily and then reused: item size, rounded-corner
 * transforms and a gradient background. It also holds a cached remote-config switch for slide
 * push. Each pair of property and getter returns the same instance.
 */
package cn.syvefen.android.chatroom.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.util2.DisplayUtils
import cn.mate.android.config.SConfiger
import cn.syvefen.android.lib.common.utils.dp
import transform.RoundedCornersTransform

object ChatRoomHelper {
    val itemWidth by lazy {
        (DisplayUtils.getScreenWidth() - dp(44)) / 2
    }
    val itemHeight by lazy {
        dp(140)
    }

    private var slideRoomPushClosed: Boolean? = null

    private val roundTransformLazy = lazy { RoundedCornersTransform(16) }
    val glideRoundTransform: RoundedCornersTransform
        get() = roundTransformLazy.value

    val glideRoundTransform_6 by lazy {
        RoundedCornersTransform(6)
    }

    private val gradientBackgroundLazy = lazy {
        // A single drawable instance is shared by every caller, so a change made through one
        // reference is seen by all of them.
        GradientDrawable(
            GradientDrawable.Orientation.TR_BL,
            intArrayOf(Color.parseColor("#212529"), Color.parseColor("#222F48"))
        ).apply {
            cornerRadius = dp(14).toFloat()
        }
    }

    val gradientDrawable: GradientDrawable
        get() = gradientBackgroundLazy.value

    fun getRoundTransform(): RoundedCornersTransform = roundTransformLazy.value

    fun getGradientBackground(): GradientDrawable = gradientBackgroundLazy.value

    @JvmStatic
    fun isSlidePushEnabled(): Boolean {
        // The config is read only on the first call and cached after that. A missing key reads as
        // false, which leaves push enabled.
        if (slideRoomPushClosed == null) {
            slideRoomPushClosed =
                SConfiger.getBoolean("close_slide_room_push_to_global", false)
        }
        return slideRoomPushClosed != true
    }
}
