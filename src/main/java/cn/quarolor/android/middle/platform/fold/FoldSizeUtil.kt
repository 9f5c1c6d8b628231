package cn.quarolor.android.middle.platform.fold

import android.content.res.Resources

/**
 * Sizes that follow a foldable screen's current state: the width is the one of the display as it
 * is now (folded or unfolded), read every call.
 */
object FoldSizeUtil {
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
