package cn.syvefen.android.miniprogram.utils.input

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * Watches an activity's window for the soft keyboard: when the visible part of the window shrinks
 * by more than 200 px the keyboard is taken as shown (its height = the shrink), when it grows back
 * as hidden. Also shows and hides the keyboard for a field.
 */
class AppletsSoftKeyBoardListener {

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)

        fun keyBoardHide(height: Int)
    }

    private var rootView: View? = null
    private var visibleHeight = 0
    private var globalListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun setListener(activity: Activity, listener: OnSoftKeyBoardChangeListener) {
        removeGlobalListener()
        val root = activity.window.decorView
        rootView = root
        visibleHeight = 0
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)
            val height = rect.height()
            if (visibleHeight == 0) {
                visibleHeight = height
                return@OnGlobalLayoutListener
            }
            if (visibleHeight == height) {
                return@OnGlobalLayoutListener
            }
            if (visibleHeight - height > 200) {
                listener.keyBoardShow(visibleHeight - height)
                visibleHeight = height
            } else if (height - visibleHeight > 200) {
                listener.keyBoardHide(height - visibleHeight)
                visibleHeight = height
            }
        }
        globalListener = layoutListener
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun removeGlobalListener() {
        val listener = globalListener ?: return
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        globalListener = null
        rootView = null
    }

    companion object {
        @JvmStatic
        fun showKeyboard(view: View?) {
            view ?: return
            view.requestFocus()
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        @JvmStatic
        fun hideKeyboard(view: View?) {
            view ?: return
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /** Hides the keyboard of the context's window (an activity's focused view). */
        @JvmStatic
        fun hideKeyboard(context: Context?) {
            val activity = context as? Activity ?: return
            val focused = activity.currentFocus ?: activity.window?.decorView ?: return
            hideKeyboard(focused)
        }
    }
}
