package cn.syvefen.android.client.component.middle.platform.push

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * Growth ("increase") endpoints of the push module.
 */
@Host(domainKey = "increase")
interface IncreaseApi {
    /**
     * The activity pop-up waiting for the user, as a pass-through message (TransData).
     */
    @get:GET("/increase/push/activityPop")
    val activityPopInfo: Observable<HttpResult<TransData?>>
}
