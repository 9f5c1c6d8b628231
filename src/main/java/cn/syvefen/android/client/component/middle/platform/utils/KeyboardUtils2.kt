/*
 * Shows or hides the soft keyboard through InputMethodManager, and judges from the window's
 * visible frame whether the keyboard is up. Every show or hide entry point ends in the
 * three-argument setKeyboardVisible, which picks the view to act on. The extra names only forward
 * their arguments unchanged, so the visible flag decides the direction, not the name. Every
 * visibility check ends in isKeyboardShown.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment

/**
 * Shows or hides the soft keyboard for a view (else the activity's focused view), and tells whether
 * it is shown. The callers reach the same few operations under several names.
 */
object KeyboardUtils2 {

    /**
     * Does nothing when the activity, every candidate view or the input service is missing, so
     * callers may pass null.
     */
    @JvmStatic
    fun setKeyboardVisible(activity: Activity?, view: View?, visible: Boolean) {
        activity ?: return
        // The target is the given view, else the activity's focused view, else the window's root
        // view. Hiding only uses the target for its window token.
        val target = view ?: activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        if (visible) {
            // Focus comes first because the input method serves the focused view, so showing for
            // an unfocused view may have no effect.
            target.requestFocus()
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
        } else {
            // Flags 0 puts no limit on which kind of showing this hide applies to.
            imm.hideSoftInputFromWindow(target.windowToken, 0)
        }
    }

    @JvmStatic
    fun setKeyboardVisible(activity: Activity?, visible: Boolean) = setKeyboardVisible(activity, null, visible)

    /**
     * Acts on the view focused inside the dialog's own window. With no dialog, or nothing focused
     * in it, the target falls back to the activity's focused view or root view.
     */
    @JvmStatic
    fun setKeyboardShown(dialogFragment: DialogFragment?, visible: Boolean) =
            setKeyboardVisible(dialogFragment?.activity, dialogFragment?.dialog?.currentFocus, visible)

    /** The keyboard counts as shown when it covers more than a quarter of the window. */
    @JvmStatic
    fun isKeyboardShown(activity: Activity?): Boolean {
        val root = activity?.window?.decorView ?: return false
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        // Example: a 2000 px tall root whose visible frame ends at 1200 px has 800 px covered,
        // which is more than 500, so the keyboard counts as shown. A 100 px bar at the bottom
        // alone stays under the threshold.
        return root.height - visible.bottom > root.height / 4
    }

    /**
     * Each alias below passes its arguments straight through, so hideSoftInput or toggleKeyboard
     * with visible true shows the keyboard.
     */
    @JvmStatic fun setSoftInputVisible(activity: Activity?, view: View?, visible: Boolean) = setKeyboardVisible(activity, view, visible)
    @JvmStatic fun setSoftInputVisible(activity: Activity?, visible: Boolean) = setKeyboardVisible(activity, visible)
    @JvmStatic fun setKeyboardShown(activity: Activity?, view: View?, visible: Boolean) = setKeyboardVisible(activity, view, visible)
    @JvmStatic fun showKeyboard(activity: Activity?, view: View?, visible: Boolean) = setKeyboardVisible(activity, view, visible)
    @JvmStatic fun showSoftInput(activity: Activity?, view: View?, visible: Boolean) = setKeyboardVisible(activity, view, visible)
    @JvmStatic fun hideSoftInput(activity: Activity?, view: View?, visible: Boolean) = setKeyboardVisible(activity, view, visible)
    @JvmStatic fun toggleKeyboard(activity: Activity?, view: View?, visible: Boolean) = setKeyboardVisible(activity, view, visible)
    @JvmStatic fun hideSoftInput(activity: Activity?, visible: Boolean) = setKeyboardVisible(activity, visible)
    @JvmStatic fun showKeyboard(activity: Activity?, visible: Boolean) = setKeyboardVisible(activity, visible)
    @JvmStatic fun toggleKeyboard(activity: Activity?, visible: Boolean) = setKeyboardVisible(activity, visible)
    @JvmStatic fun hideKeyboard(activity: Activity?, visible: Boolean) = setKeyboardVisible(activity, visible)
    @JvmStatic fun setSoftKeyboardVisible(activity: Activity?, visible: Boolean) = setKeyboardVisible(activity, visible)
    @JvmStatic fun setWindowKeyboardVisible(activity: Activity?, visible: Boolean) = setKeyboardVisible(activity, visible)
    @JvmStatic fun setWindowSoftInputVisible(activity: Activity?, visible: Boolean) = setKeyboardVisible(activity, visible)
    @JvmStatic fun toggleSoftInput(activity: Activity?, visible: Boolean) = setKeyboardVisible(activity, visible)
    @JvmStatic fun toggleSoftKeyboard(activity: Activity?, visible: Boolean) = setKeyboardVisible(activity, visible)
    @JvmStatic fun openContact(activity: Activity?, visible: Boolean) = setKeyboardVisible(activity, visible)
    @JvmStatic fun isSoftInputShown(activity: Activity?) = isKeyboardShown(activity)
    @JvmStatic fun isSoftInputVisible(activity: Activity?) = isKeyboardShown(activity)
}
