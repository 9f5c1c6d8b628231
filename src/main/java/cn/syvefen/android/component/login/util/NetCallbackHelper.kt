package cn.syvefen.android.component.login.util

import cn.syvefen.android.client.component.middle.platform.api.NetCallback
import cn.syvefen.android.client.component.middle.platform.api.NetCallbackBionic

/**
 * Answers the post-login measure checks. They are turned off: every check is rejected at once,
 * so the caller goes on to the main page.
 */
class NetCallbackHelper {

    interface INetCallback {
        fun onFinish(finished: Boolean)
    }

    fun reject(callback: INetCallback) {
        callback.onFinish(false)
    }

    fun reject(callback: NetCallback) {
        callback.onCallback(false)
    }

    companion object {
        @JvmStatic
        fun rejectBionic(callback: NetCallbackBionic) {
            callback.onCallback(false, false)
        }
    }
}
