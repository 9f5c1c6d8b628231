/*
 * Looks up the pay service through SoulRouter and forwards recharge-page requests to it. If no
 * service is registered, the ?. call makes both open methods do nothing. It also maps source codes
 * to a numeric recharge type.
 */
package app.recharge

import cn.syvefen.android.libpay.pay.IPayService
import cn.cynevel.android.component.SoulRouter
import session.SessionState

/**
 * 充值页路由工具
 *
 * 提供统一入口用于打开充值页。
 */
object RechargeRouter {

    /**
     * 打开充值页
     * @param rechargeInfo 充值信息
     */
    @JvmStatic
    fun openRechargePage(rechargeInfo: SessionState) {
        SoulRouter.instance().service(IPayService::class.java)?.openRechargePage(rechargeInfo)
    }

    /**
     * 快速打开充值页
     * @param sourceCode 来源代码
     */
    @JvmStatic
    fun quickOpenRechargePage(sourceCode: String) {
        SoulRouter.instance().service(IPayService::class.java)?.quickOpenRechargePage(sourceCode)
    }

    /**
     * 根据来源代码获取充值类型
     * @param sourceCode 来源代码
     * @return 充值类型
     */
    fun getRechargeType(sourceCode: String): Int {
        // The match is on exact strings: "0503" gives 3, "0002" gives 1, and any unlisted code
        // gives 5.
        return when (sourceCode) {
            "0002", "0007", "0802", "0803" -> 1
            "0503", "1003" -> 3
            else -> 5
        }
    }


}
