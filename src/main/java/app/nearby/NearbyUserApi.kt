/*
 * Exposes two user service requests, the nearby-user list and a location report, as Observables
 * with the RxSchedulers.observableToMain transformer applied.
 */
package app.nearby

import cn.syvefen.android.chatroom.api.IUserApi
import cn.syvefen.android.chatroom.bean.NearbyUserModel
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable

object NearbyUserApi {

    /**
     * JvmStatic lets Java code call this directly on NearbyUserApi without going through INSTANCE.
     */
    @JvmStatic
    fun fetchNearbyList(pageSize: Int, pageNumber: Int): Observable<HttpResult<List<NearbyUserModel>>> =
        ApiConstants.USER.service(IUserApi::class.java).getNearbyList(pageSize, pageNumber)
            .compose(RxSchedulers.observableToMain())

    /**
     * Takes longitude before latitude, in the same order as reportLocation.
     */
    fun reportLocation2(longitude: Double, latitude: Double): Observable<HttpResult<Any?>> =
        ApiConstants.USER.service(IUserApi::class.java).reportLocation(longitude, latitude)
            .compose(RxSchedulers.observableToMain())
}
