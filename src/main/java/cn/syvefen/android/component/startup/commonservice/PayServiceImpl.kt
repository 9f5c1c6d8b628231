/*
 * Implements the pay service by routing both recharge entry points to the H5 web activity with
 * sharing turned off. openRechargePage chooses the production or the non-production recharge URL
 * based on ApiEnv. quickOpenRechargePage builds a coin-page URL whose parameters are the source
 * code and the app type, also asks the page to pause audio, and passes a pay status that
 * RechargeRouter derives from the same source code.
 */
package cn.syvefen.android.component.startup.commonservice

import android.content.Context
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.libpay.pay.IPayService
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import app.profile.UserSession
import app.recharge.RechargeRouter
import web.UrlBuilder
import session.SessionState

/**
 * 支付服务：打开充值页面
 */
@Router(path = "/service/PayService")
class PayServiceImpl : IPayService {
    override fun init(context: Context?) {
        super.init(context)
    }

    override fun openRechargePage(rechargeInfo: SessionState) {
        SoulRouter.instance().build("/H5/H5Activity")
            .withString(
                "url",
                UrlBuilder.buildUrl(
                    if (ApiEnv.isProd()) Const.H5URL.recharge else Const.H5URL.rechargeDreamyland,
                    null
                )
            )
            .withBoolean("isShare", false)
            .navigate()
    }

    override fun quickOpenRechargePage(sourceCode: String) {
        // A LinkedHashMap keeps insertion order, so sourceCode is iterated before paymentMode.
        val paramMap: MutableMap<String, String> = LinkedHashMap()
        paramMap["sourceCode"] = sourceCode
        paramMap["paymentMode"] = UserSession.getAppType().toString()
        SoulRouter.instance().build("/H5/H5Activity")
            .withString(
                "url", UrlBuilder.buildUrl(Const.H5URL.aigcCoin, paramMap)
            )
            .withBoolean("isShare", false)
            .withBoolean("pauseAudio", true)
            .withInt("payStatus", RechargeRouter.getRechargeType(sourceCode))
            .navigate()
    }
}
