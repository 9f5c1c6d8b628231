/*
 * Switches the app to another account. Local state is moved over first: push binding, object
 * cache, current user, guide counter, floating windows, music, and the saved previous phone and
 * area. Then the old IM session is logged out. Whether logout succeeds or fails, IM is re-logged
 * in with the new user's decrypted id, device info and token, secondary user callbacks run, and
 * A/B test data is resynced. The optional callback gets 1 once that resync completes.
 */
package app.login.account

import app.abtest.ABTestManager
import app.profile.UserSession
import app.thumbnail.ObjectStore
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.AccountPushHelper
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.GuideHelper
import cn.syvefen.android.square.compoentservice.LoveBellingService
import cn.syvefen.android.square.utils.SharedPreferenceUtils
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.listener.LoginListener
import cn.syvefen.lib.abtest.listener.ResyncListener
import cn.cynevel.android.component.SoulRouter
import storage.SkvPrefs
import user.events.UserEventHub

/**
 * 账号切换服务
 */
class AccountSwitcher {
    /**
     * 切换用户
     */
    fun switchAccount(newMine: Mine, function: ((Int) -> Unit)?) {
        // Push is bound to the new user before the session switches, so later pushes target the
        // new account.
        AccountPushHelper().bindUser(newMine.userIdEcpt)
        ObjectStore.getInstance().clear()
        UserSession.setCurrentUser(newMine)
        clearLocalState(newMine)
        GuideHelper.tipCount = 0
        LevitateWindow.dismissAll(LevitateWindow.getFirstInstance(), LevitateWindow.getSecondInstance())
        SoulRouter.instance().service(LoveBellingService::class.java)!!.stopMusic()
        // The outgoing account's phone and area are copied from SkvPrefs into
        // SharedPreferenceUtils under prePhone and preArea.
        SharedPreferenceUtils.put("prePhone", SkvPrefs.getString("phone"))
        SharedPreferenceUtils.put("preArea", SkvPrefs.getString("area"))

        // 退出上一个用户的IM
        IMManager.getInstance().logout(object : LoginListener {
            override fun onSuccess() {
                // The IM user id, device info and token all come from the new Mine, not from the
                // logged-out session.
                val userId = UserSession.decryptUserId(newMine.userIdEcpt)
                val deviceId = DeviceUtils.getSdkInfo()
                val curToken = UserSession.getTokenForUser(newMine.userIdEcpt)
                IMManager.getInstance().onAccountChanged(userId, deviceId, curToken)
                UserEventHub.runSecondaryCallbacks()

                // The callback value is 1 whether the resync reports success or not.
                ABTestManager.resync(object : ResyncListener {
                    override fun complete(success: Boolean) {
                        function?.invoke(1)
                    }
                })
            }

            override fun onDoing() {
            }

            // A failed logout still takes the success path, so the account switch never stops at
            // logout.
            override fun onError(code: Int, msg: String?) {
                onSuccess()
            }
        })
    }

    private fun clearLocalState(mine: Mine) {
    }
}
