/*
 * Switches the signed-in account after running an interceptor chain of conflict handlers plus a
 * per-call token handler. switchUser checks the Mine and builds a fresh TokenHandler. On a failure
 * result, AccountDb.switchUser decides whether switchAccount runs. On a success carrying
 * TokenHandler.tokenInvalidCode, the stored token is cleared instead. switchAccount resets
 * per-user state and logs out of IM. Its logout listener then logs the new account into IM,
 * resyncs A/B tests and reports success through the callback.
 */
package cn.syvefen.android.component.home.user.account

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.abtest.ABTestManager
import app.profile.UserSession
import app.thumbnail.ObjectStore
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.AccountPushHelper
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.client.component.middle.platform.utils.GuideHelper
import cn.syvefen.android.component.home.user.account.handler.ChatRoomConflictHandler
import cn.syvefen.android.component.home.user.account.handler.MaskChatConflictHandler
import cn.syvefen.android.component.home.user.account.handler.MusicLevitateConflictHandler
import cn.syvefen.android.component.home.user.account.handler.TokenHandler
import cn.syvefen.android.component.home.user.account.handler.VideoChatConflictHandler
import cn.syvefen.android.component.home.user.account.handler.VoiceChatConflictHandler
import cn.syvefen.android.square.compoentservice.LoveBellingService
import cn.syvefen.android.square.utils.SharedPreferenceUtils
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.listener.LoginListener
import cn.syvefen.lib.abtest.listener.ResyncListener
import cn.syvefen.lib.utils.ext.runInterceptorChain
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import storage.SkvPrefs
import user.events.UserEventHub

class AccountSwitchHelper {
    private val chatRoomConflictHandler by lazy {
        ChatRoomConflictHandler("切换账号后，你将退出当前的群聊派对")
    }
    private val groupVoiceChatConflictHandler by lazy {
        VoiceChatConflictHandler("切换账号后，你将退出当前正在进行的语音通话")
    }
    private val videoConflictHandler by lazy {
        VideoChatConflictHandler("切换账号后，你将退出当前正在进行的视频通话")
    }
    private val maskChatConflictHandler by lazy {
        MaskChatConflictHandler("切换账号后，你将退出当前正在进行的蒙面聊天")
    }
    private val musicConflictHandler by lazy {
        MusicLevitateConflictHandler()
    }
    /**
     * Replaced on every switchUser call because it holds that call's Mine and dialog callback,
     * unlike the shared lazy handlers.
     */
    private var tokenHandler: TokenHandler? = null

    /**
     * Passed through to TokenHandler together with the target Mine; switchUser itself never calls
     * these methods.
     */
    interface TokenInvalidateDialogCallBack {
        fun confirmClick(clickMine: Mine?, clickMineIndexInDb: Int?)
        fun cancelClick(clickMine: Mine?, clickMineIndexInDb: Int?)
    }

    fun switchUser(
        mine: Mine?,
        callback: ((succeed: Int) -> Unit)? = null,
        tokenInvalidateDialogCallBack: TokenInvalidateDialogCallBack? = null
    ) {
        // A null Mine or an empty userIdEcpt returns before any handler runs, showing a toast and
        // never invoking callback.
        if (mine == null || TextUtils.isEmpty(mine.userIdEcpt)) {
            ToastPresenter.showString("账号切换失败，请检查当前账户是否合法")
            return
        }
        tokenHandler = TokenHandler(mine, tokenInvalidateDialogCallBack)
        // The order differs from AccountAddHelper: the music handler is listed first and the token
        // handler last.
        runInterceptorChain(
            musicConflictHandler,
            chatRoomConflictHandler,
            groupVoiceChatConflictHandler,
            videoConflictHandler,
            maskChatConflictHandler,
            tokenHandler!!,
        ) {
            if (it.isFailure()) {
                //正好没有冲突 可以切换
                val switchResult = AccountDb.switchUser(mine)
                // Only results 1 and 2 are handled; any other value from AccountDb.switchUser
                // leaves callback uninvoked.
                when (switchResult) {
                    1 -> {
                        switchAccount(mine, callback)
                    }
                    2 -> {
                        callback?.invoke(2)
                        ToastPresenter.showDebug("账号不存在,账号切换失败")
                    }
                }
            } else if (it.isSuccess()) {
                // Only the invalid-token code clears the saved token for this user and reports 3;
                // a success with any other data invokes nothing.
                if (it.data == TokenHandler.tokenInvalidCode) {
                    UserSession.saveTokenForUser(mine.userIdEcpt, "")
                    callback?.invoke(3)
                }
            }
        }
    }

    private fun updateCurrentMine(mine: Mine?) {
    }

    // callback：1 = 切换成功，2 = 账号不存在，3 = 账号token失效
    private fun switchAccount(mine: Mine, callback: ((succeed: Int) -> Unit)?) {
        val accountPushHelper = AccountPushHelper()
        accountPushHelper.unbind(
            mine.userIdEcpt
        )
        // Cached objects are cleared before the new user is set, so later reads start empty under
        // that user.
        ObjectStore.shared.clear()
        UserSession.setCurrentUser(mine)
        updateCurrentMine(mine)
        GuideHelper.tipCount = 0
        LevitateWindow.dismissAll(
            LevitateWindow.getFirstInstance(),
            LevitateWindow.getSecondInstance()
        )
        SoulRouter.instance().service(LoveBellingService::class.java)!!.stopMusic()
        // The SkvPrefs phone and area values are copied into SharedPreferenceUtils under the
        // prePhone and preArea keys.
        SharedPreferenceUtils.put("prePhone", SkvPrefs.getString("phone"))
        SharedPreferenceUtils.put("preArea", SkvPrefs.getString("area"))
        // IM login, the A/B resync and callback(1) run once logout has finished, and also when it
        // reports an error.
        IMManager.getInstance().logout(object : LoginListener {
            override fun onDoing() {
            }

            override fun onSuccess() {
                // IM receives the decrypted id, while the token lookup still uses the encrypted id
                // as its key.
                val userIdEcpt = UserSession.decryptUserId(mine.userIdEcpt)

                // 登录到im
                val sdkInfo = DeviceUtils.getSdkInfo()
                val token = UserSession.getTokenForUser(mine.userIdEcpt)
                IMManager.getInstance().onAccountChanged(userIdEcpt, sdkInfo, token)
                UserEventHub.runSecondaryCallbacks()

                // 更新abtest
                ABTestManager.resync(object : ResyncListener {
                    override fun complete(success: Boolean) {
                        // The toast is posted to the main thread 20 ms later. It reads the
                        // signature of UserSession's current user, which setCurrentUser has
                        // already set to mine.
                        Handler(Looper.getMainLooper()).postDelayed({ showSwitchSuccessToast() }, 20)
                        // callback(1) fires whether or not the resync succeeded, and it can run
                        // before the toast appears.
                        callback?.invoke(1)
                    }

                    private fun showSwitchSuccessToast() {
                        ToastPresenter.showString("已切换至账号" + UserSession.getCurrentUser().signature)
                    }
                })
            }

            override fun onError(p0: Int, p1: String?) {
                onSuccess()
            }
        })
    }
}
