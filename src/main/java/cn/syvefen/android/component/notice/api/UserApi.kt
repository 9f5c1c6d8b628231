/*
 * Retrofit endpoint that likes a user's homepage by sending the target id as a query parameter and
 * returning an Observable.
 */
package cn.syvefen.android.component.notice.api

import cn.syvefen.android.component.notice.bean.LikeDataBean
import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {
    @POST("/user/homepage/liked/add")
    fun postLikeUserHomePage(@Query("targetUserIdEcpt") userId: String?): Observable<HttpResult<LikeDataBean>>?
}
