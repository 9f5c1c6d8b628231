/*
 * Bottom-anchored menu dialog offering copy, refresh and cancel actions for one web link. The link
 * travels through the arguments bundle set by create and is read back in initView, so instances
 * should come from create. Each button ignores clicks that come within 500 ms of the last recorded
 * click. Refresh dismisses the dialog and then hands the link to closeCallBack, which the host
 * must assign before the user taps.
 */
package cn.syvefen.android.h5.views.dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.h5.R
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.lib.utils.ext.lastClickTime
import app.util2.ClipboardUtils

class WebMoreDialog : BaseKotlinDialogFragment() {

    /**
     * Null until initView reads it from the arguments; only this class can change it.
     */
    var link:String? = null
        private set

    var closeCallBack:ICloseDialogCallBack? =null
    companion object {
        /**
         * The WEB_LINK key must match the one read in initView.
         */
        fun create(link: String): WebMoreDialog {
            val args = Bundle()
            args.putString("WEB_LINK", link)
            val f = WebMoreDialog()
            f.arguments = args
            return f
        }
    }

    override fun getLayoutId() = R.layout.c_h5_dialog_more
    override fun initView() {
        // Without arguments no listeners are attached, so every button stays inert.
        if (arguments == null) {
            return
        }
        link = requireArguments().getString("WEB_LINK")
        mRootView.findViewById<ImageView>(R.id.ivCopyLink).apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Debounce: for example, a tap 300 ms after the previous one is dropped.
                if (currentTimeMillis - lastClickTime > 500) {
                    lastClickTime = currentTimeMillis
                    link?.let{
                        ClipboardUtils.copyText(this@WebMoreDialog.context, "$it")
                        toast("链接已复制")
                        dismiss()
                    }
                }
            }
        }

        mRootView.findViewById<ImageView>(R.id.ivRefreshWeb).apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500) {
                    lastClickTime = currentTimeMillis
                    link?.let {
                        dismiss()
                        // Skipped silently when no callback was assigned.
                        closeCallBack?.refreshWeb(it)
                    }
                }
            }
        }

        mRootView.findViewById<TextView>(R.id.tv_cancel).apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500) {
                    lastClickTime = currentTimeMillis
                    dismiss()
                }
            }
        }


    }

    override fun windowAnimation() = R.style.dialog_translate_animation

    override fun windowMode(): Int = 1

    override fun gravity(): Int = Gravity.BOTTOM

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
