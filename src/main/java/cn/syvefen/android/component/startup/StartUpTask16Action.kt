/*
 * Initializes the share SDK with the application, then registers WeChat, Weibo and QQ Zone
 * credentials read from AppInfoProvider.appInfo.
 */
package cn.syvefen.android.component.startup

import android.app.Application
import cn.syvefen.android.client.component.middle.platform.bean.AppInfo
import cn.syvefen.android.client.component.middle.platform.utils.AppInfoProvider
import cn.syvefen.android.lib.share.RingShareSDK

internal class StartUpTask16Action(private val app: Application) : () -> Unit {
    override fun invoke() {
        val appInfo: AppInfo = AppInfoProvider.appInfo
        // init runs before the platform setters, and all the setters register on this same
        // singleton instance.
        val instance: RingShareSDK = RingShareSDK.getInstance()
        //初始化分享模块
        instance.init(app)

        //微信
        instance.setWeixin(appInfo.getWeixinId(), appInfo.getWeixinSecret())

        //微博
        instance.setSinaWeibo(
            appInfo.getSinaKey(), appInfo.getSinaSecret(), appInfo.getRedirectUrl()
        )
        //qq空间
        instance.setQQZone(appInfo.getQqId(), "cn.talvafen.android.share.fileprovider")
    }
}
