package cn.syvefen.android.component.login.util

import cn.syvefen.android.client.component.middle.platform.api.NetCallback
import cn.syvefen.android.client.component.middle.platform.api.NetCallbackBionic

/**
 * Answers the post-login measure checks. They are turned off: every check is rejected at once,
 * so the caller goes on to the main page.
 */
class NetCallbackHelper {

    /** A NetCallback whose answer arrives in onFinish. */
    interface INetCallback : NetCallback {
        fun onFinish(finished: Boolean)

        override fun onCallback(isSuccess: Boolean) = onFinish(isSuccess)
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
