/*
 * Wraps the IRelieveApi calls behind entry points that take an IHttpCallback from the caller. Each
 * function gets an API proxy, builds the request and hands it to ApiClient2, adapting the callback
 * with wrap(). The variants that take an owner pass the given LifecycleOwner, which may be null,
 * to requestWithOwner; the others use plain subscribe.
 */
package cn.syvefen.android.component.chat.api

import io.reactivex.Observable
import cn.syvefen.android.net.HttpResult
import app.http.ApiClient2
import cn.syvefen.android.component.chat.bean.RelieveCheckedInfo
import cn.syvefen.android.component.chat.bean.RelieveDetailInfo
import cn.syvefen.android.component.chat.bean.RelieveHouseUserInfo
import cn.syvefen.android.component.chat.bean.RelieveReportEvent
import cn.syvefen.android.lib.common.api.wrap
import androidx.lifecycle.LifecycleOwner
import com.walid.rxretrofit.interfaces.IHttpCallback

object RelieveRequests {
    /**
     * A getter with no backing field, so ApiClient2.create runs again on every access rather than
     * caching one proxy.
     */
    private val obtainApi: IRelieveApi
        get() = ApiClient2.create(
            IRelieveApi::class.java
        )

    @JvmStatic
    fun queryHouseUserInfo(
        targetIdEcpt: String,
        qId: String,
        listener: IHttpCallback<RelieveHouseUserInfo>
    ) {
        ApiClient2.subscribe(obtainApi.getRelieveHouseUserInfo(targetIdEcpt, qId), listener.wrap())
    }

    fun queryPreCheckResult(
        qId: String,
        owner: LifecycleOwner?,
        listener: IHttpCallback<RelieveCheckedInfo>
    ) {
        ApiClient2.requestWithOwner(obtainApi.getRelievePreCheckResult(qId), owner, listener.wrap())
    }

    fun queryQuestionDetail(
        qId: String,
        listener: IHttpCallback<RelieveDetailInfo>
    ) {
        ApiClient2.subscribe(obtainApi.getRelieveQuestionDetail(qId), listener.wrap())
    }

    /**
     * When no callback is given, null is passed to subscribe in place of a wrapped callback.
     */
    fun reportRelieveEvent2(
        qId: String,
        event: RelieveReportEvent,
        callback: IHttpCallback<Any>? = null
    ) {
        // The event is sent as its ordinal, so reordering the constants of RelieveReportEvent
        // changes the number the server receives; the third argument is always null here.
        ApiClient2.subscribe(
            obtainApi.reportRelieveEvent(qId, event.ordinal, null) as Observable<HttpResult<Any>>,
            if (callback != null) callback.wrap() else null
        )
    }

    fun sendChatLetter2(
        qId: String,
        owner: LifecycleOwner?,
        listener: IHttpCallback<Any?>
    ) {
        ApiClient2.requestWithOwner(obtainApi.sendChatLetter(qId), owner, listener.wrap())
    }
}
