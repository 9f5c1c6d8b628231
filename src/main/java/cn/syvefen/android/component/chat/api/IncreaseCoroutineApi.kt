/*
 * Turns callback-based requests to the IncreaseApi service into suspend functions that return a
 * plain value. Each function builds the API proxy with ApiClient2.create, hands the request to
 * ApiClient2.subscribe, and suspends inside suspendCoroutine until the ResponseCallback resumes
 * the continuation. A response counts as successful only when it is non-null and carries code
 * 10001. Any other code, a null response or an onError call becomes a fallback value (null or
 * false), so callers get no exception from these paths. Two functions, fetchLetterInfo and
 * saveSwitchStatus2, also show the server's msg as a toast when the code is not 10001.
 */
package cn.syvefen.android.component.chat.api

import app.http.ApiClient2
import app.http.ResponseCallback
import cn.syvefen.android.component.chat.bean.HundanBuzzCardBean
import cn.syvefen.android.component.chat.bean.LetterInfoWrapper
import cn.syvefen.android.component.chat.bean.SwitchStatusItem
import cn.syvefen.android.component.chat.business.GouDanConfig
import cn.syvefen.android.net.HttpResult
import cn.syvefen.lib.widget.toast.ToastPresenter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object IncreaseCoroutineApi {
    /**
     * Resolves to the letter data for id, or null when the request errors, the response is missing
     * or its code is not 10001.
     */
    @JvmStatic
    suspend fun fetchLetterInfo(id: Int) = suspendCoroutine<LetterInfoWrapper?> {
        // Every branch of the callback resumes the continuation once and then stops. Resuming the
        // same continuation twice would throw IllegalStateException, so a new branch must not fall
        // through to a second resume.
        ApiClient2.subscribe(
            ApiClient2.create(
                IncreaseApi::class.java
            ).getLetterInfo(id),
            object : ResponseCallback<HttpResult<LetterInfoWrapper?>?>() {
                override fun onNext(t: HttpResult<LetterInfoWrapper?>?) {
                    // 10001 is the server's success code
                    if (t == null || t.code != 10001) {
                        it.resume(null)
                        // The toast is shown only on the non-success branch, using whatever msg
                        // the response carried; t?.msg is null when the response itself was null.
                        ToastPresenter.showString(t?.msg)
                        return
                    }
                    // t.data may itself be null even with code 10001, so a null result does not by
                    // itself mean the request failed.
                    it.resume(t.data)
                }

                override fun onError(code: Int, message: String?, e: Throwable?) {
                    it.resume(null)
                }
            }
        )
    }

    /**
     * Same flow as fetchLetterInfo but silent: every failure resolves to null without a toast.
     */
    @JvmStatic
    suspend fun fetchGouDanConfig() = suspendCoroutine<GouDanConfig?> {
        ApiClient2.subscribe(
            ApiClient2.create(
                IncreaseApi::class.java
            ).goudanConfig(),
            object : ResponseCallback<HttpResult<GouDanConfig?>?>() {
                override fun onNext(t: HttpResult<GouDanConfig?>?) {
                    if (t == null || t.code != 10001) {
                        it.resume(null)
                        return
                    }
                    it.resume(t.data)
                }

                override fun onError(code: Int, message: String?, e: Throwable?) {
                    it.resume(null)
                }
            }
        )
    }

    /**
     * Calls loadTags on the service and resolves to its data as a HundanBuzzCardBean, or null on
     * any failure, with no toast.
     */
    @JvmStatic
    suspend fun fetchHundanBuzzCard() = suspendCoroutine<HundanBuzzCardBean?> {
        ApiClient2.subscribe(
            ApiClient2.create(
                IncreaseApi::class.java
            ).loadTags(),
            object : ResponseCallback<HttpResult<HundanBuzzCardBean?>?>() {
                override fun onNext(t: HttpResult<HundanBuzzCardBean?>?) {
                    if (t == null || t.code != 10001) {
                        it.resume(null)
                        return
                    }
                    it.resume(t.data)
                }

                override fun onError(code: Int, message: String?, e: Throwable?) {
                    it.resume(null)
                }
            }
        )
    }

    /**
     * Resolves to true only when the call succeeds and data.status equals 1. For example, status
     * 0, a null data field, a code other than 10001 or an onError call all give false.
     */
    @JvmStatic
    suspend fun querySwitchStatus(bizName: String) = suspendCoroutine<Boolean> {
        ApiClient2.subscribe(
            ApiClient2.create(IncreaseApi::class.java).querySwitchStatusItem(bizName),
            object : ResponseCallback<HttpResult<SwitchStatusItem?>?>() {

                override fun onError(code: Int, message: String?, e: Throwable?) {
                    // The base onError runs before resuming, so ResponseCallback's default error
                    // handling is kept; the result is still false.
                    super.onError(code, message, e)
                    it.resume(false)
                }

                override fun onNext(t: HttpResult<SwitchStatusItem?>?) {
                    if (t == null || t.code != 10001) {
                        it.resume(false)
                        return
                    }
                    it.resume(t.data?.status == 1)
                }
            }
        )
    }

    /**
     * Resolves to null on success and on error alike, so the caller learns only that the request
     * finished, not its outcome or payload.
     */
    @JvmStatic
    suspend fun sendRelPolicyMsg(chatMsg: String) = suspendCoroutine<Any?> {
        ApiClient2.subscribe(
            ApiClient2.create(
                IncreaseApi::class.java
            ).relPolicyChatMsg(chatMsg),
            object : ResponseCallback<HttpResult<Any?>?>() {

                override fun onError(code: Int, message: String?, e: Throwable?) {
                    it.resume(null)
                }

                override fun onNext(t: HttpResult<Any?>?) {
                    it.resume(null)
                }
            }
        )
    }

    /**
     * Resolves to true only for a non-null response with code 10001, and false otherwise. The
     * server's msg is toasted only when a response arrived with another code; onError gives false
     * with no toast.
     */
    @JvmStatic
    suspend fun saveSwitchStatus2(bizName: String, status: String)= suspendCoroutine<Boolean> { it ->
        ApiClient2.subscribe(
            ApiClient2.create(IncreaseApi::class.java).saveSwitchStatus(bizName, status),
            object : ResponseCallback<HttpResult<Any?>?>() {

                override fun onError(code: Int, message: String?, e: Throwable?) {
                    super.onError(code, message, e)
                    it.resume(false)
                }

                override fun onNext(t: HttpResult<Any?>?) {
                    if (t == null || t.code != 10001) {
                        it.resume(false)
                        ToastPresenter.showString(t?.msg)
                    } else {
                        it.resume(true)
                    }
                }
            }
        )
    }
}
