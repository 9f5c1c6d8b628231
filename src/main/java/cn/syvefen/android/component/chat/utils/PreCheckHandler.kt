/*
 * Turns a pre-check result into a go or no-go answer. Code 0 lets the caller continue, and every
 * other code blocks. Code 10 first opens the recharge web page. For any blocking result, a
 * non-empty desc is also shown as a toast.
 */
package cn.syvefen.android.component.chat.utils

import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.component.chat.bean.PreCheckData
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import java.util.HashMap

/**
 *  预检查工具
 */
object PreCheckHandler {


    @JvmStatic
    fun handlePreCheck(data: PreCheckData?): Boolean {
        // A null result counts as blocked, and no toast is shown.
        if (data == null) return false
        when (data.code) {
            0 -> return true
            10 -> {  // 跳转充值页
                SoulRouter.instance().build("/web/web").withString("url",  web.UrlBuilder.build("${Const.appBaseUrl}account/#/recharge?viewport=cover", HashMap<String, String>())).navigate()
            }
        }
        data.desc?.let {
            if (it.isNotEmpty()) {
                ToastPresenter.showString(data.desc)
            }
        }
        return false
    }
}
