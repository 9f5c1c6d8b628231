/*
 * Turns a callback-based request into a suspend function. fetchHunDanJunChatSwitch suspends,
 * subscribes the switch request through ApiClient2 and resumes the coroutine from onNext with the
 * switch or null.
 */
package cn.syvefen.android.component.chat.api

import app.http.ApiClient2
import app.http.ResponseCallback
import cn.syvefen.android.component.chat.bean.HunDanJunChatSwitch
import cn.syvefen.android.net.HttpResult
import cn.syvefen.lib.widget.toast.ToastPresenter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object HunDanJunChatSwitchFetcher {
    @JvmStatic
    suspend fun fetchHunDanJunChatSwitch(currentUidEcpt: String): HunDanJunChatSwitch? =
        suspendCoroutine<HunDanJunChatSwitch?> { continuation ->
            val api = ApiClient2.create(IBuzzApi::class.java)
            ApiClient2.subscribe(
                api.getHunDanJunChatSwitch(currentUidEcpt), object :
                    ResponseCallback<HttpResult<HunDanJunChatSwitch?>?>() {
                    override fun onNext(httpResult: HttpResult<HunDanJunChatSwitch?>?) {
                        // Only code 10001 resumes with the data, which may itself be null. Any
                        // other code, or a null result, resumes with null and then shows the
                        // result's message as a toast.
                        if (httpResult != null && httpResult.code == 10001) {
                            continuation.resume(httpResult.data)
                        } else {
                            continuation.resume(null)
                            ToastPresenter.showString(httpResult?.msg)
                        }
                    }
                })
        }
}
