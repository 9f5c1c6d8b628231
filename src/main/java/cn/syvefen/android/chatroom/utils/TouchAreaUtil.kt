package cn.syvefen.android.chatroom.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/** Makes small buttons easier to hit: the parent passes touches near the view on to it. */
object TouchAreaUtil {
    /** Grows the touch area of view by the given pixels on each side (once the parent is laid out). */
    @JvmStatic
    fun expandTouchArea(view: View, top: Int, bottom: Int, left: Int, right: Int) {
        val parent = view.parent as? View ?: return
        parent.post {
            val rect = Rect()
            view.getHitRect(rect)
            rect.top -= top
            rect.bottom += bottom
            rect.left -= left
            rect.right += right
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }
}
