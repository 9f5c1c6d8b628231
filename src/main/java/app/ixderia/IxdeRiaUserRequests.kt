/*
 * Wraps user API endpoints, each built from the service interface of a matching ApiConstants
 * client. The two fetch methods return Observables composed with RxSchedulers.observableToMain for
 * the caller to subscribe to. The other methods subscribe at once through the client's subscribe2
 * and deliver the result to the given callback. Gift list and user info use DREAM_CORE, privacy
 * reads and writes use APIA, cancellation uses ACCOUNT, and updates use USER.
 */
package app.ixderia

import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse
import cn.syvefen.android.component.home.ixderia.api.IIxdeRiaUserApi
import cn.syvefen.android.component.home.ixderia.api.bean.UserInfoBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.DreamHttpResult
import com.walid.rxretrofit.interfaces.IHttpCallback
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable

object IxdeRiaUserRequests {

    @JvmStatic
    fun fetchGiftList(code: String?): Observable<DreamHttpResult<Any?>?> {
        return ApiConstants.DREAM_CORE.service(IIxdeRiaUserApi::class.java)
            .getGiftList(code)
            .compose(RxSchedulers.observableToMain())
    }

    @JvmStatic
    fun fetchUserInfo(): Observable<DreamHttpResult<UserInfoBean?>?> {
        return ApiConstants.DREAM_CORE.service(IIxdeRiaUserApi::class.java)
            .getUserInfo()
            .compose(RxSchedulers.observableToMain())
    }

    @JvmStatic
    fun fetchUserPrivate(userId: String?, callback: IHttpCallback<Int?>) {
        ApiConstants.APIA.subscribe2(
            ApiConstants.APIA.service(IIxdeRiaUserApi::class.java).getUserPrivate(userId),
            callback
        )
    }

    @JvmStatic
    fun cancelAccount(callback: IHttpCallback<Any?>) {
        ApiConstants.ACCOUNT.subscribe2(
            ApiConstants.ACCOUNT.service(IIxdeRiaUserApi::class.java).accountCancelByWW(),
            callback
        )
    }

    /**
     * Sends [params] as a user info update and delivers the result to [callback].
     */
    @JvmStatic
    fun updateUserInfo4(
        params: Map<String, Any>,
        callback: IHttpCallback<UpdateResponse>
    ) {
        // The map is copied into a HashMap with nullable key and value types, the type the service
        // method takes.
        ApiConstants.USER.subscribe2(
            ApiConstants.USER.service(IIxdeRiaUserApi::class.java).updateUserInfo(HashMap<String?, Any?>(params)),
            callback
        )
    }

    @JvmStatic
    fun updatePrivacy(
        userId: String?,
        status: Int,
        callback: IHttpCallback<Boolean?>
    ) {
        ApiConstants.APIA.subscribe2(
            ApiConstants.APIA.service(IIxdeRiaUserApi::class.java).updateUserPrivate(userId, status),
            callback
        )
    }

}
