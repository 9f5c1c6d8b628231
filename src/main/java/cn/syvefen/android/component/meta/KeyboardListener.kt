/*
 * Detects soft keyboard opening and closing on a view by comparing the height of the window's
 * visible display frame with a baseline, and keeps all state in view tags rather than fields.
 * addKeyboardListener records the baseline, detaches any earlier global layout listener on the
 * same view and registers a new one. The setOpen/setClose functions only store callbacks, which
 * the layout listener reads on every pass, so they may be called before or after adding.
 * removeKeyboardListener detaches the listener and clears the callbacks.
 */
package cn.syvefen.android.component.meta

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import cn.syvefen.android.square.R
import cn.cynevel.insight.log.core.SLogHolder

private fun storeVisibleHeightListener(view: View, value: ViewTreeObserver.OnGlobalLayoutListener?) {
    view.setTag(R.id.c_sq_visible_height_listener, value)
}

fun View.addKeyboardListener(threshold: Int) {
    val view = this
    // The baseline is the visible height at the moment of this call, and every later open check is
    // measured against it.
    storeOriginVisibleHeight(view, readWindowVisibleHeight(view))
    // Without this, calling addKeyboardListener twice would leave two listeners on the view and
    // fire each callback twice.
    readVisibleHeightListener(view)?.let { previous ->
        view.viewTreeObserver.removeOnGlobalLayoutListener(previous)
    }
    view.viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // ignore layout passes shortly after the last open/close was reported
                val lastTime = view.getTag(R.id.c_sq_keyboard_last)
                // Within 300 ms of a reported open or close, the whole pass is skipped, including
                // the storeVisibleHeight at the end.
                if (lastTime is Long && System.currentTimeMillis() - lastTime < 300) return
                SLogHolder.dOnlyPrint(
                    "KeyboardListener",
                    "onGlobalLayout"
                )
                // The listener is also stored when added, so removeKeyboardListener can detach it
                // at any time.
                storeVisibleHeightListener(view, this)

                val windowVisibleHeight = readWindowVisibleHeight(view)

                // This only applies when no Int is stored at the origin tag, where
                // readOriginVisibleHeight falls back to -1.
                if (readOriginVisibleHeight(view) < 0) {
                    storeOriginVisibleHeight(view, windowVisibleHeight)
                }
                // Example: origin 2000, visible 1200, threshold 300 gives diff 800 > 300, so open
                // fires with 800. It fires again on each later pass outside the 300 ms window
                // while the shrink lasts, since the opened flag is not checked here.
                val diff = readOriginVisibleHeight(view) - windowVisibleHeight
                if (diff > threshold) {
                    SLogHolder.dOnlyPrint(
                        "KeyboardListener",
                        "open diff == $diff"
                    )
                    readOpenKeyboardListener(view)?.invoke(diff)
                    storeKeyboardOpened(view, true)
                    view.setTag(R.id.c_sq_keyboard_last, System.currentTimeMillis())
                } else if (readKeyboardOpened(view) && windowVisibleHeight - readVisibleHeight(view) > threshold) {
                    // Close needs the opened flag and growth beyond threshold since the previous
                    // pass. Example: previous 1200, now 2000, threshold 300 gives 800 > 300.
                    SLogHolder.dOnlyPrint(
                        "KeyboardListener",
                        "close"
                    )
                    readCloseKeyboardListener(view)?.invoke()
                    storeKeyboardOpened(view, false)
                    view.setTag(R.id.c_sq_keyboard_last, System.currentTimeMillis())
                }
                // Saved so that the next pass's close check compares against this height.
                storeVisibleHeight(view, windowVisibleHeight)
            }
        }.also { storeVisibleHeightListener(view, it) },
    )
}

private fun readCloseKeyboardListener(view: View): (() -> Unit)? =
    view.getTag(R.id.c_sq_close_keyboard_listener) as (() -> Unit)?

private fun readKeyboardOpened(view: View): Boolean = view.getTag(R.id.c_sq_keyboard_opened) == true

private fun readOpenKeyboardListener(view: View): ((Int) -> Unit)? =
    view.getTag(R.id.c_sq_open_keyboard_listener) as ((Int) -> Unit)?

private fun readOriginVisibleHeight(view: View): Int = view.getTag(R.id.c_sq_visible_origin_height).let {
    // -1 means no height has been stored yet.
    if (it is Int) it else -1
}

private fun readVisibleHeight(view: View): Int = view.getTag(R.id.c_sq_visible_height).let {
    if (it is Int) it else -1
}

private fun readVisibleHeightListener(view: View): ViewTreeObserver.OnGlobalLayoutListener? =
    view.getTag(R.id.c_sq_visible_height_listener) as ViewTreeObserver.OnGlobalLayoutListener?

private fun readWindowVisibleHeight(view: View): Int {
    val r = Rect()
    view.getWindowVisibleDisplayFrame(r)
    // Height of the visible frame in pixels, which drops when the keyboard covers part of the
    // window.
    return r.height()
}

fun View.setCloseKeyboardListener(listener: (() -> Unit)?) =
    storeCloseKeyboardListener(this, listener)

fun View.setOpenKeyboardListener(listener: ((Int) -> Unit)?) =
    storeOpenKeyboardListener(this, listener)

/**
 * Only the listener and callback tags are cleared; the origin height, last height, opened flag and
 * last-report time stay on the view.
 */
fun View.removeKeyboardListener() {
    readVisibleHeightListener(this)?.let { listener ->
        viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
    storeVisibleHeightListener(this, null)
    storeOpenKeyboardListener(this, null)
    storeCloseKeyboardListener(this, null)
}

private fun storeCloseKeyboardListener(view: View, value: (() -> Unit)?) {
    view.setTag(R.id.c_sq_close_keyboard_listener, value)
}

private fun storeKeyboardOpened(view: View, value: Boolean) {
    view.setTag(R.id.c_sq_keyboard_opened, value)
}

private fun storeOpenKeyboardListener(view: View, value: ((Int) -> Unit)?) {
    view.setTag(R.id.c_sq_open_keyboard_listener, value)
}

private fun storeOriginVisibleHeight(view: View, value: Int) {
    view.setTag(R.id.c_sq_visible_origin_height, value)
}

private fun storeVisibleHeight(view: View, value: Int) {
    view.setTag(R.id.c_sq_visible_height, value)
}
