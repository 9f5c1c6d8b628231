/*
 * An AppCompatDialog whose key and touch dispatch catch an IllegalArgumentException whose message
 * is exactly "pointerIndex out of range". In that case the event is reported as not handled. Any
 * other IllegalArgumentException is rethrown unchanged.
 */
package cn.syvefen.android.client.component.middle.platform

import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatDialog

class SyveFenCompatDialog(context: Context?, themeResId: Int) :
    AppCompatDialog(context, themeResId) {
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return try {
            super.dispatchKeyEvent(event)
        } catch (e: IllegalArgumentException) {
            // Matches the exact message text, so a differently worded message is rethrown.
            if ("pointerIndex out of range" == e.message) {
                // false reports the event as not consumed instead of letting the exception escape.
                false
            } else {
                throw e
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            if ("pointerIndex out of range" == e.message) {
                false
            } else {
                throw e
            }
        }
    }
}
