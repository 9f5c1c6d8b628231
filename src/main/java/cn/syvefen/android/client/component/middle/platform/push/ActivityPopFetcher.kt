/*
 * Wraps the callback-based activityPopInfo request from IncreaseApi in a suspend function. Its
 * result is the response data re-serialized to JSON with GsonTool, or null when the response is
 * null, the call fails or the data is rejected.
 */
package cn.syvefen.android.client.component.middle.platform.push

import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.net.HttpResult
import app.http.ApiClient2
import app.http.ResponseCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object ActivityPopFetcher {

    @JvmStatic
    suspend fun fetchActivityPop() = suspendCoroutine<String?> {
        ApiClient2.subscribe(
            ApiClient2.create(IncreaseApi::class.java).activityPopInfo,
            object : ResponseCallback<HttpResult<TransData?>>() {
                override fun onNext(res: HttpResult<TransData?>?) {
                    if (res == null) {
                        it.resume(null)
                        return
                    }
                    // Only code 10001 is accepted, and data without a pushStyle is dropped because
                    // routing depends on it; anything else ends the fetch with null.
                    if (10001 == res.code && res.getData() != null && res.getData()?.pushStyle != null) {
                        it.resume(GsonTool.entityToJson(res.getData()))
                    } else {
                        it.resume(null)
                    }
                }

                // Errors are not rethrown. Callers get null here, the same as for a rejected
                // response, so they cannot tell the two apart.
                override fun onError(i: Int, s: String?, throwable: Throwable?) {
                    it.resume(null)
                }

            })
    }
}
