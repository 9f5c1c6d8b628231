/*
 * Binds the warning notice row of view type 1. The title shows the warning icon, sized to 21dp, at
 * both its start and its end. The close button opens a confirmation dialog. Confirming removes
 * this item from the owning adapter and saves a preference flag that marks the notice as closed.
 * Cancelling only dismisses the dialog.
 */
package app.chat.notice

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.window.GuideDialogBase
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.dp
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import storage.SkvPrefs

/**
 * @ 功能描述：删除警告通知处理
 */
class WarningNoticeProvider : BaseItemProvider<Any>() {
    override fun convert(helper: BaseViewHolder, item: Any) {
        val textView = helper.getViewOrNull<TextView>(R.id.c_ct_notice_warning_title)
        val drawable = ContextCompat.getDrawable(context, R.drawable.c_ct_notice_warning)
        // The bounds must be set here because setCompoundDrawablesRelative uses the drawable's
        // current bounds and, unlike the WithIntrinsicBounds variant, does not size the drawable
        // itself.
        drawable?.setBounds(0, 0, 21.dp(), 21.dp())
        textView?.setCompoundDrawablesRelative(drawable, null, drawable, null)

        val closeView = helper.getViewOrNull<View>(R.id.c_ct_notice_close)
        closeView?.setOnClickListener {
            val deleteSoulWarnDialog = object : GuideDialogBase(context, R.layout.c_ct_dialog_delete_soul_warn) { override fun getIdentity(): Int = 9 }
                .apply { setConfig({ dialog ->
                    dialog.findViewById<View>(R.id.yes).setOnClickListener {
                        // With no attached adapter nothing is removed, but the closed flag is
                        // still written.
                        getAdapter()?.remove(item)
                        SkvPrefs.putBoolean("c_ct_notice_warning_closed", true)
                        dialog.dismiss()
                    }

                    dialog.findViewById<View>(R.id.no).setOnClickListener {
                        dialog.dismiss()
                    }
                }, true) }
            deleteSoulWarnDialog.setBgTransparent()
            deleteSoulWarnDialog.show()
        }
    }

    override val layoutId: Int
        get() = R.layout.c_ct_notice_waring_type

    override val itemViewType: Int
        get() = 1

    data class WarningData(
        val title: String,
        val content: String,
    )
}
