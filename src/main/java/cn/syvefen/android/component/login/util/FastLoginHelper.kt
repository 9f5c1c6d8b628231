package cn.syvefen.android.component.login.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo

/**
 * One-click login through the carrier of the SIM: the masked number, then a login token. There
 * is no carrier authentication on this device, so every request answers failed and the screens
 * fall back to the phone number and code form.
 */
class FastLoginHelper private constructor() {

    interface OnMaskCodeListener {
        fun onSuccess(loginPhoneInfo: LoginPhoneInfo)
        fun onFailed(msg: String)
    }

    interface OnTokenListener {
        fun onSuccess(ret: String)
        fun onFailed(message: String)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Warms up the masked number lookup before the login screen asks for it; nothing to warm up
     * without carrier authentication.
     */
    fun preGetPhone() {
    }

    fun requestMaskPhone(listener: OnMaskCodeListener) {
        mainHandler.post { listener.onFailed(UNAVAILABLE) }
    }

    fun requestLoginToken(listener: OnTokenListener) {
        mainHandler.post { listener.onFailed(UNAVAILABLE) }
    }

    /**
     * Hides the loading view and closes the one-click page a moment later.
     */
    fun finishAfterDelay(activity: Activity, loadingView: View?) {
        mainHandler.postDelayed({
            loadingView?.visibility = View.GONE
            if (!activity.isFinishing) {
                activity.finish()
            }
        }, 500)
    }

    companion object {
        private const val UNAVAILABLE = "本机号码一键登录不可用"
        private val shared by lazy { FastLoginHelper() }

        @JvmStatic
        fun getInstance(): FastLoginHelper = shared
    }
}
