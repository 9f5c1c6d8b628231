/*
 * A lambda that builds a new centred FrameLayout.LayoutParams with wrap_content size on every
 * call.
 */
package cn.syvefen.android.utils

import android.view.Gravity
import android.widget.FrameLayout

/**
 * 创建自适应大小的FrameLayout布局参数，并居中显示子View。
 */
internal val PageToastUtilsLayoutParams = {
    FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        gravity = Gravity.CENTER
    }
}
