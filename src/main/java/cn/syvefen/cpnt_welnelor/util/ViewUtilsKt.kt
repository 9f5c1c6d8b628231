/*
 * Small View and ImageView helpers: visibility setters, Glide loads that return quietly when the
 * ImageView is null, a touch-area enlarger that installs a TouchDelegate on the parent, and a
 * per-view click timestamp kept as a view tag.
 */
package cn.syvefen.cpnt_welnelor.util

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import cn.syvefen.cpnt_welnelor.R
import com.bumptech.glide.Glide

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun ImageView?.loadImage(path: String?, @DrawableRes defId: Int = 0) {
    this ?: return
    // Only a placeholder is set here; loadImageWithDefault also shows defId when the load fails.
    Glide.with(this).load(path).placeholder(defId).into(this)
}

/**
 * Loads [path] into the view with [defId] as both placeholder and error image, so an empty or
 * failing path shows the default picture.
 */
fun ImageView?.loadImageWithDefault(path: String?, @DrawableRes defId: Int) {
    this ?: return
    Glide.with(this).load(path).placeholder(defId).error(defId).into(this)
}

/**
 * 加载图片，宽高都大于0时按指定宽高加载
 */
fun ImageView?.loadImageWithSize(path: String?, @DrawableRes defId: Int = 0, width: Int = 0, height: Int = 0) {
    this ?: return
    // Both sizes must be positive: for example, width 100 with height 0 falls back to the plain
    // load without override.
    if (width > 0 && height > 0) {
        Glide.with(this).load(path).placeholder(defId)
            .override(width, height)
            .into(this)
    } else {
        Glide.with(this).load(path).placeholder(defId)
            .into(this)
    }
}

/**
 *
 * @param top 先top
 * @param bottom 再bottom
 * @param left 再left
 * @param right 再right
 */
fun expandTouchArea(
    target: View?,
    top: Int,
    bottom: Int,
    left: Int,
    right: Int
) {
    target ?: return
    val parent = target.parent
    if (parent is View) {
        val view: View = parent
        // The rect is computed in a Runnable posted to the parent, so the hit rect is read later
        // than this call; a target whose parent is not a View gets no delegate.
        view.post(Runnable {
            applyTouchDelegate(
                target,
                top,
                bottom,
                left,
                right
            )
        })
    }
}

private fun applyTouchDelegate(
    target: View,
    top: Int,
    bottom: Int,
    left: Int,
    right: Int
) {
    val rect = Rect()
    target.isEnabled = true
    // getHitRect gives the target's bounds in the parent's coordinates, and each margin grows them
    // outward: a hit rect of (10,10)-(50,50) with every margin 20 becomes (-10,-10)-(70,70).
    target.getHitRect(rect)
    rect.top -= top
    rect.bottom += bottom
    rect.left -= left
    rect.right += right
    val touchDelegate = TouchDelegate(rect, target)
    if (target.parent is View) {
        val parentView: View = target.parent as View
        // A parent holds one touchDelegate, so expanding a second child of the same parent
        // replaces the first child's delegate.
        parentView.touchDelegate = touchDelegate
    }
}

var <T : View> T.lastClickTime: Long
    // tag的key设置在values-id中
    get() = getTag(R.id.view_click_time) as? Long ?: 0L
    set(value) {
        setTag(R.id.view_click_time, value)
    }
