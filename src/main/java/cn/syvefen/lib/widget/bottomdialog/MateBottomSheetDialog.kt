/*
 * Extends the Material bottom sheet dialog so that cancel() first notifies an optional
 * StartCancelListener and then cancels as usual.
 */
package cn.syvefen.lib.widget.bottomdialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

class MateBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
    private var startCancelListener: StartCancelListener? = null

    override fun cancel() {
        if (startCancelListener != null) {
            startCancelListener!!.onStartCancel()
        }
        super.cancel()
    }

    interface StartCancelListener {
        fun onStartCancel()
    }
}
