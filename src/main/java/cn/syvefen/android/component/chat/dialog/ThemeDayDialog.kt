/*
 * Shows a full-screen two-button dialog. The no_close button only dismisses it, while the close
 * button dismisses it and then runs confirmCallback when one is set.
 */
package cn.syvefen.android.component.chat.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.base.BaseDialogFragment

/**
 * description：主题日弹窗
 */
class ThemeDayDialog : BaseDialogFragment() {

    companion object {
        private fun onNoCloseClick(dialog: ThemeDayDialog, view: View) {
            dialog.dismissAllowingStateLoss()

        }

        /**
         * Dismissal is requested first and the callback runs afterwards, so the callback's work
         * happens while the dialog is already closing.
         */
        private fun onCloseClick(dialog: ThemeDayDialog, view: View) {
            dialog.dismissAllowingStateLoss()
            dialog.confirmCallback?.invoke()
        }
    }
    private var confirmCallback: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_theme
    }

    override fun initViews(view: View?) {
        view?.findViewById<TextView>(R.id.c_ct_theme_dialog_no_close)?.apply {
            setOnClickListener {view ->
                onNoCloseClick(this@ThemeDayDialog, view)
            }
        }
        // 设置关闭按钮点击事件
        view?.findViewById<TextView>(R.id.c_ct_theme_dialog_close)?.apply {
            setOnClickListener {view ->
                onCloseClick(this@ThemeDayDialog, view)
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Only the size is set; the background and dim come from the base class or theme.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
