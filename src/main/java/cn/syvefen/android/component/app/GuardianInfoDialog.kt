/*
 * A bottom dialog with a close control and a confirm control. Confirm opens the H5 activity on the
 * page at Const.H5URL.verifiedCustody and then dismisses the dialog. Each control ignores clicks
 * that come within 500 ms of its own last accepted click, tracked per view through lastClickTime.
 * show lets the base class display the dialog first and then sizes it to the screen width.
 */
package cn.syvefen.android.component.app

import android.view.View
import androidx.fragment.app.FragmentManager
import app.util2.DisplayUtils
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.cynevel.android.component.SoulRouter
import com.syvefen.android.client.component.middle.platform.R
import web.UrlBuilder

class GuardianInfoDialog : BaseBottomDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.c_mid_dialog_guardian_parent
    }

    override fun initViews(view: View?) {
        view?.findViewById<View>(R.id.tv_teenager_limit_close)?.also {view ->
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val nowMillis = System.currentTimeMillis()
                    if (nowMillis - view.lastClickTime > 500) {
                        view.lastClickTime = nowMillis
                        dismiss()
                    }
                }
            })
        }

        view?.findViewById<View>(R.id.ll_teenager_limit_confirm)?.also {view ->
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val nowMillis = System.currentTimeMillis()
                    if (nowMillis - view.lastClickTime > 500) {
                        view.lastClickTime = nowMillis
                        // UrlBuilder adds a type parameter with the value "report" to the page
                        // URL, and isShare is passed as false. The dialog is dismissed only after
                        // navigate has been called.
                        SoulRouter.instance().build("/H5/H5Activity")
                            .withString("url", UrlBuilder.buildUrl(Const.H5URL.verifiedCustody, mutableMapOf("type" to "report")))
                            .withBoolean("isShare", false)
                            .navigate()
                        dismiss()
                    }
                }
            })
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Sizing runs after super.show so that it applies to the dialog that was just shown. The 0
        // height is left to setDialogSize to interpret.
        setDialogSize(DisplayUtils.getScreenWidth(), 0)
    }

    companion object {
        @JvmStatic
        fun newInstance(): GuardianInfoDialog {
            return GuardianInfoDialog()
        }
    }
}
