/*
 * Bottom sheet that asks whether to release a soulmate relationship, then hands off to a second
 * confirmation dialog. The release tap opens that dialog on the parent fragment manager and closes
 * this sheet. The confirmation dialog's "再想想" button dismisses it, and its "确定" button runs
 * onConfirm. Both sheet buttons ignore taps that come within 500 ms of the last accepted tap on
 * the same view.
 */
package cn.syvefen.android.component.home.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import cn.quarolor.lib_dialog.DialogConfigBuilder
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.component.home.R
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * 是否解除soulmate关系
 */
class RingmateBottomDialog : BaseBottomSheetDialogFragment() {

    /**
     * Assigned in showConfirmDialog before it is read. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManager: FragmentManager;
    /**
     * Invoked by the confirm button. While it is null, the press does nothing beyond the dismiss
     * call.
     */
    private var onConfirm: (() -> Unit)? = null

    private fun showConfirmDialog() {
        // 确定解除soulmate关系
        val config = DialogConfigBuilder()
        val dialog = RingDialogFragment.newInstance(config)
        config.addTitle("确定解除Soulmate关系吗？")
        config.setElementMargins(24, 0)
        config.addButton(
            true,
            "再想想",
            cn.quarolor.lib_dialog.R.style.No_Button_1
        ) { view: View -> dismissDialog(dialog, view) }
        config.setElementMargins(24, 24)
        config.addButton(
            true,
            "确定",
            cn.quarolor.lib_dialog.R.style.Yes_Button_1
        ) { view: View -> onConfirmClicked(view) }
        // Uses the parent's manager because this sheet is dismissed right after, and the
        // confirmation dialog has to outlive it.
        fragmentManager = parentFragmentManager
        dialog.show(fragmentManager, "")
    }

    private fun dismissDialog(dialog: RingDialogFragment, view: View) {
        dialog.dismiss()
    }

    private fun onConfirmClicked(it: View?) {
        onConfirm?.invoke()
        // dialog here is this sheet's own Dialog, not the RingDialogFragment created in
        // showConfirmDialog.
        dialog?.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.c_usr_dialog_soulmate_cancel
    }

    override fun initViews(rootView: View) {
        //解除关系
        rootView.findViewById<View>(R.id.release_relation_tv)
            .setOnClickListener { v: View? ->
                val curTime = System.currentTimeMillis()
                // A tap counts only when more than 500 ms have passed since the time stored on
                // this view. For example, taps at 1000 ms and 1300 ms run the action once.
                if (curTime - v!!.getLastClickTime() > 500) {
                    v.setLastClickTime(curTime)
                    // 确定解除soulmate关系
                    showConfirmDialog()
                    // Runs after showConfirmDialog, which reads parentFragmentManager while the
                    // sheet is still attached.
                    dismiss()
                }
            }

        //取消
        rootView.findViewById<View>(R.id.cancel_tv)
            .setOnClickListener { v: View? ->
                val curTime = System.currentTimeMillis()
                if (curTime - v!!.getLastClickTime() > 500) {
                    v.setLastClickTime(curTime)
                    dismiss()
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
