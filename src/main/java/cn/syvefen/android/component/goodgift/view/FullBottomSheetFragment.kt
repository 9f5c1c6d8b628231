/*
 * Base dialog fragment that shows its content in a FullBottomSheetDialog. Once started, it
 * dismisses itself, with state loss allowed, whenever that dialog is dismissed.
 */
package cn.syvefen.android.component.goodgift.view

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

@Suppress("DEPRECATION")
abstract class FullBottomSheetFragment : DialogFragment() {
    private var dialog: FullBottomSheetDialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FullBottomSheetDialog(context!!).apply {
            dialog = this
        }
    }

    override fun onStart() {
        super.onStart()
        getDialog()!!.setOnDismissListener {
            // isAdded skips the dismiss when the fragment is no longer added to its manager.
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
