/*
 * Detects the soft keyboard opening and closing by watching global layout passes on an activity's
 * decor view. Each pass compares the visible window height with the last recorded one. attach
 * registers the layout listener and detach removes it. In onLayoutChanged, a drop of more than 300
 * pixels counts as the keyboard showing and a rise of more than 300 as it hiding. The measured
 * keyboard height is stored in SharedPrefs under sp_keyboard_height and passed to the listener.
 */
package cn.syvefen.cpnt_welnelor.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import logging.Logger
import app.util2.DisplayUtils
import app.util2.SharedPrefs

class SoftKeyboardHelper {
    /**
     * 0 means no baseline yet; the first layout pass seeds it with the screen height.
     */
    private var lastVisibleHeight = 0
    /**
     * Last measured keyboard height, reported again, negated, when the keyboard hides.
     */
    private var keyboardHeight = 0
    private var keyboardShowing = false
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var decorView: View? = null

    /**
     * helper is always the instance that attached the listener, since attach passes this.
     */
    private fun onLayoutChanged(
        listener: OnSoftKeyBoardChangeListener?, helper: SoftKeyboardHelper,
        activity: Activity
    ) {
        // Fires on every layout pass, before any height check, even when nothing changed.
        listener?.onViewChanged()
        val rect = Rect()
        helper.decorView!!.getWindowVisibleDisplayFrame(rect)
        val visibleHeight = rect.bottom - rect.top
        Logger.debug("----------setListener1---visibleHeight : $visibleHeight")
        if (helper.lastVisibleHeight == 0) {
            helper.lastVisibleHeight = DisplayUtils.getScreenHeight()
        }
        if (helper.lastVisibleHeight == visibleHeight) {
            return
        }
        //判断Activity未被销毁后再抛出回调
        if (!MartianApp.getInstance().isActivityInStack(activity.javaClass)) {
            return
        }
        // E.g. baseline 2340 and visible 1400 give a drop of 940, so the keyboard counts as shown.
        // keyboardHeight is the real screen height minus 1400, so it also counts screen area
        // outside the visible frame, not only the keyboard.
        if (helper.lastVisibleHeight - visibleHeight > 300) {
            helper.keyboardHeight = DisplayUtils.getRealScreenHeight() - visibleHeight
            // The write is skipped when the stored value already equals the new height.
            if (SharedPrefs.getInt("sp_keyboard_height") == 0 || SharedPrefs.getInt(
                    "sp_keyboard_height"
                ) != helper.keyboardHeight
            ) {
                SharedPrefs.putInt("sp_keyboard_height", helper.keyboardHeight)
            }
            if (listener != null) {
                listener.keyBoardShow(helper.keyboardHeight)
                // keyboardShowing changes only when a listener is present.
                helper.keyboardShowing = true
            }
            Logger.debug("keyboard height = " + helper.keyboardHeight)
            Logger.debug("navigation bar height = " + helper.getNavigationBarHeight(activity))
            // The baseline moves only after a change above 300. Smaller shifts are measured
            // against the old baseline and add up: two 200-pixel drops trigger on the second.
            helper.lastVisibleHeight = visibleHeight
        } else if (visibleHeight - helper.lastVisibleHeight > 300) {
            if (listener != null) {
                // Hiding reports the last measured height negated, e.g. -900 after a 900-pixel
                // keyboard.
                listener.keyBoardHide(-helper.keyboardHeight)
                helper.keyboardShowing = false
            }
            helper.lastVisibleHeight = visibleHeight
        }
    }


    /**
     * Returns the framework navigation_bar_height dimension only when config_showNavigationBar
     * exists and is true. A missing resource or any thrown error gives 0. Here it is used only for
     * logging.
     */
    fun getNavigationBarHeight(ctx: Context): Int {
        try {
            //获取虚拟键是否存在
            val res = ctx.resources
            val id = res.getIdentifier("config_showNavigationBar", "bool", "android")
            if (id > 0) {
                if (res.getBoolean(id)) {
                    val h = res.getIdentifier("navigation_bar_height", "dimen", "android")
                    return if (h > 0) {
                        res.getDimensionPixelSize(h)
                    } else {
                        0
                    }
                }
            }
        } catch (ex: Throwable) {
            Logger.error("FBTools", "getNormalNavigationBarHeight() exception:" + ex.message)
        }
        return 0
    }

    /**
     * A second call finds decorView null and does nothing.
     */
    fun detach() {
        if (decorView != null) {
            decorView!!.viewTreeObserver.removeOnGlobalLayoutListener(
                layoutListener
            )
            decorView = null
            layoutListener = null
        }
    }

    fun attach(activity: Activity, listener: OnSoftKeyBoardChangeListener?) {
        // Call detach before attaching again: the fields hold only the latest view and listener,
        // and detach removes only those.
        decorView = activity.window.decorView
        // The lambda keeps the activity and listener referenced until detach removes it from the
        // view tree.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            onLayoutChanged(
                listener,
                this@SoftKeyboardHelper,
                activity
            )
        }
        decorView!!.viewTreeObserver.addOnGlobalLayoutListener(
            layoutListener
        )
    }
}
