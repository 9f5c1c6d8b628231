/*
 * Builds the chat module's two-button dialogs with DialogConfigBuilder: a confirm dialog that the
 * caller shows itself, and a restore dialog that is added to the given FragmentManager right away.
 * In both, the dialog is created before its buttons so that each button lambda can capture it.
 * Each button dismisses the dialog first and only then runs the caller's listener, which may be
 * null.
 */
package cn.syvefen.android.component.chat.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import cn.quarolor.lib_dialog.DialogConfigBuilder
import cn.quarolor.lib_dialog.R
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.quarolor.lib_dialog.base.ClosePos

object ChatBasicDialog {

    fun getConfirmDialog(title: String, confirmListener: View.OnClickListener?, onDismiss: () -> Unit): RingDialogFragment {
        val builder = DialogConfigBuilder()
        val dialog = RingDialogFragment.newInstance(builder)

        builder.addTitle(title)
        builder.setElementMargins(12, 24)
        builder.addButton(true, "取消", R.style.No_Button_1, View.OnClickListener {
            dialog.dismiss()
        })

        builder.setElementMargins(0, 24)
        builder.addButton(true, "确认", R.style.Yes_Button_1, View.OnClickListener {
            dialog.dismiss()
            confirmListener?.onClick(it)
        })

        // onDismiss is registered for the dialog's dismissal, whichever button closed it.
        builder.setDismissListener {
            onDismiss.invoke()
        }
        return dialog
    }


    /**
     * 展示 恢复弹窗
     */
    fun showRestoreDialog(
        title:String,
        text: String,
        confirm:View.OnClickListener?,
        neverReminder:View.OnClickListener?,
        fragmentManager: FragmentManager
    ) {

        val builder = DialogConfigBuilder()
        val dialog = RingDialogFragment.newInstance(builder)


        builder.addTitle(title)
        builder.setElementMargins(24, 0)
        builder.addMessage(text)
        builder.setElementMargins(12, 12)
        builder.addButton(true, "不再提示", R.style.No_Button_1, View.OnClickListener {
            dialog.dismiss()
            neverReminder?.onClick(it)
        })

        builder.setElementMargins(0, 24)
        // Tapping outside cancels the dialog without calling either listener.
        builder.enableCancelOnTouchOutside()
        builder.setClosePos(ClosePos.BOTTOM)
        builder.addButton(true, "恢复", R.style.Yes_Button_1, View.OnClickListener {
            dialog.dismiss()
            confirm?.onClick(it)
        })
        try {
            val ft = fragmentManager.beginTransaction()
            ft.add(dialog, "getChatList")
            // commitAllowingStateLoss avoids the exception a plain commit throws once the host's
            // state is saved. executePendingTransactions adds the dialog immediately instead of
            // later. Any error thrown here is only printed.
            ft.commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
