/*
 * Opens the gift panel dialog for a web page from a map of bridge parameters, turns string and
 * number values into a GiftDialogConfig, and maps a numeric tab to the panel's default page label.
 * In teenage mode the call stops with a toast before any parameter is read. The web view is sent a
 * hide event right after show is called and a show event from the dialog's dismiss callback, so
 * the two events bracket the panel's lifetime.
 */
package app.h5.bridge

import androidx.fragment.app.FragmentManager
import app.config2.AppConfig2
import cn.syvefen.android.h5.utils.ParamUtils
import cn.syvefen.android.lib.common.utils.MapParamsUtils
import cn.syvefen.lib.utils.ext.stringToDouble
import cn.syvefen.lib.utils.ext.stringToLong
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.callback.GiftCallBack
import com.syvefen.ringgift.fragment.GiftPanelDialog
import com.walid.jsbridge.BridgeWebView

object GiftPanelLauncher {
    /**
     * Builds a [GiftDialogConfig] from the bridge params and shows [GiftPanelDialog]; the web page
     * is told to hide while the panel is open and to show again once it is dismissed.
     */
    @JvmStatic
    fun showGiftPanel(supportFragmentManager: FragmentManager?, map: MutableMap<String, Any?>, webView: BridgeWebView) {
        // A null fragment manager ends the call without a toast and without sending any page
        // events.
        val fragmentManager = supportFragmentManager ?: return

        val funcSetting = AppConfig2.funcSetting
        if (funcSetting != null && funcSetting.isTeenageMode) {
            ToastPresenter.showString("很抱歉，青少年模式下暂不支持该功能")
            return
        }

        val userIdEcpt = map["userIdEcpt"] as String?
        val avatarName = map["avatarName"] as String?
        val avatarColor = map["avatarColor"] as String?
        val isPendant = ParamUtils.getInt(map, "isPendant").toString()
        // source arrives as text, is parsed as a double and then truncated, so "3.0" and "3.7"
        // both become 3.
        val source = MapParamsUtils.getString(map, "source").stringToDouble().toInt()
        val extInfo = (map["postId"] as String?).stringToLong()

        val config = GiftDialogConfig(userIdEcpt, avatarName, avatarColor, extInfo, source)
            .apply { this.isPendant = isPendant }
            .apply { setDefaultPage(getDefaultPage(ParamUtils.getInt(map, "tab"))) }
            .apply { sendType = 0 }

        GiftPanelDialog.newInstance(config, object : GiftCallBack {
            override fun onDismiss() {
                webView.dispatch("action_page_show", "0", null)
            }
        }).show(fragmentManager, "GiftPanelDialog")

        webView.dispatch("action_page_hide", "0", null)
    }

    @JvmStatic
    fun getDefaultPage(tabType: Int): String {
        // Tab 0, and any value outside 1 to 4, keeps the gift label as the default page.
        var defaultPage = "礼物"
        when (tabType) {
            1 -> defaultPage = "福利"
            2 -> defaultPage = "背包"
            3 -> defaultPage = "守护"
            4 -> defaultPage = "会员"
            else -> Unit
        }
        return defaultPage
    }
}
