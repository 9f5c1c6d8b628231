/*
 * Shows a permission tip as a dialog fragment pinned to the top of the screen at full width, with
 * no animation and a transparent status bar; any title and content text it holds fill the layout's
 * views.
 */
package cn.syvefen.android.component.startup.view

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import cn.syvefen.android.component.startup.R
import cn.syvefen.android.lib.common.base.BaseDialogFragment

class PermissionTipsDialog : BaseDialogFragment() {

    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_permission_tip
    }

    override fun initViews(v: View?) {
        v?.alpha = 0.95f
        titleView = v?.findViewById(R.id.tv_permission_tip_title)
        contentView = v?.findViewById(R.id.tv_permission_tip_content)
        // Text is applied only when set, so otherwise the text from the layout remains.
        title?.let { titleView?.text = it }
        content?.let { contentView?.text = it }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(context, R.style.FullDialog)
        dialog.window?.run {
            attributes?.gravity = Gravity.TOP
            // Reassigning attributes pushes the changed gravity back to the window; editing the
            // returned params alone does not apply it.
            attributes = attributes
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(0)
            statusBarColor = Color.TRANSPARENT
            // This flag is needed for the transparent statusBarColor to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
