/*
 * Declares the payment component's entry points for opening the recharge page; init does nothing
 * by default.
 */
package cn.syvefen.android.libpay.pay

import android.content.Context
import cn.cynevel.android.component.IComponentService
import session.SessionState

interface IPayService : IComponentService {
    override fun init(context: Context?) {}
    fun openRechargePage(sessionState: SessionState)
    fun quickOpenRechargePage(trackEvent: String)
}
