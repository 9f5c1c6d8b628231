/*
 * Shows a bottom dialog with a close control and a confirm control, sized to the display's
 * shortest side once shown. Close dismisses the dialog. Confirm builds an H5 URL with a single
 * type=report parameter, opens it in the routed H5 page with sharing off, and then dismisses. Each
 * listener drops repeat taps that land within 500 ms of the last accepted tap, using a click time
 * stored on the tapped view.
 */
package cn.syvefen.android.component.app

import android.view.View
import androidx.fragment.app.FragmentManager
import com.syvefen.android.client.component.middle.platform.R
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter
import web.UrlBuilder
import app.util2.DisplayUtils

class TeenagerLimitedDialog : BaseBottomDialogFragment() {

    override fun getLayoutId(): Int = R.layout.c_mid_dialog_teenager_limit

    override fun initViews(view: View?) {
        view?.findViewById<View>(R.id.tv_teenager_limit_close)?.setOnClickListener(CloseClickListener(this))
        view?.findViewById<View>(R.id.ll_teenager_limit_confirm)?.setOnClickListener(ConfirmClickListener(this))
    }

    /**
     * setDialogSize runs only after super.show, with the shortest display side as the first
     * argument and 0 as the second.
     */
    override fun show(manager: FragmentManager, str: String?) {
        super.show(manager, str)
        setDialogSize(DisplayUtils.getShortestSide(), 0)
    }

    class CloseClickListener(private val dialog: TeenagerLimitedDialog): View.OnClickListener{
        override fun onClick(v: View) {
            v.let {
                val currentTimeMillis = System.currentTimeMillis()
                // Example: if the last accepted tap was at 1000 ms, a tap at 1400 ms gives 400 and
                // is ignored, while a tap at 1600 ms gives 600 and goes through.
                if (currentTimeMillis - it.getLastClickTime() > 500L) {
                    // The time is stored on this view before dismissing, so a quick second tap on
                    // the same view fails the check above.
                    it.setLastClickTime(currentTimeMillis)
                    dialog.dismiss()
                }
            }
        }
    }

    class ConfirmClickListener(private val dialog: TeenagerLimitedDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            v.let {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - it.getLastClickTime() > 500L) {
                    it.setLastClickTime(currentTimeMillis)
                    val builder = mutableMapOf<String, String>()
                    builder["type"] = "report"
                    // The map gives the URL exactly one query parameter, type with the value
                    // report.
                    val url = UrlBuilder.buildUrl(Const.H5URL.verifiedCustody, builder)
                    SoulRouter.instance().build("/H5/H5Activity")
                        .withString("url", url).withBoolean("isShare", false).navigate()
                    // Navigation to the H5 page is started before the dialog is dismissed.
                    dialog.dismiss()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): TeenagerLimitedDialog = TeenagerLimitedDialog()
    }
}
