/*
 * Component service for the login module, covering setup, listener registration, the
 * measure-required check, phone prefetch and the code validation screen. Logout, login and
 * switch-user callbacks are added and removed in pairs; the switch-user remover is
 * unRegisterSwitchListener. isMeasureRequired takes a nullable NetCallback, while the Bionic
 * variant requires a NetCallbackBionic.
 */
package cn.syvefen.android.client.component.middle.platform.service.login

import androidx.appcompat.app.AppCompatActivity
import cn.melvono.lib.ring_interface.setting.LogoutListener
import cn.syvefen.android.client.component.middle.platform.api.Callback
import cn.syvefen.android.client.component.middle.platform.api.NetCallback
import cn.syvefen.android.client.component.middle.platform.api.NetCallbackBionic
import cn.cynevel.android.component.IComponentService

interface ILoginService : IComponentService {
    fun initLoginModule()
    fun launchNewTask()
    fun getInviteConfigModel()
    fun registerLogoutListener(listener: LogoutListener)
    fun unRegisterLogoutListener(listener: LogoutListener)
    fun registerLoginListener(callback: Callback)
    fun unRegisterLoginListener(callback: Callback)
    fun registerSwitchUserListener(callback: Callback)
    fun unRegisterSwitchListener(callback: Callback)
    fun cancelLoginWarner()
    fun isMeasureRequired(callback: NetCallback?)
    fun preGetPhone()
    fun isMeasureRequiredBionic(callback: NetCallbackBionic)
    fun launchCodeValidActivity(
        activity: AppCompatActivity,
        phone: String,
        openId: String,
        source: String
    )
}
