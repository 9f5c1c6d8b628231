/*
 * Exposes the square module as an ISquareAdapter registered under the router path /service/square.
 * Its only working call, imInfo, forwards to the guest API.
 */
package cn.syvefen.android.square

import android.content.Context
import cn.syvefen.android.client.component.middle.platform.ISquareAdapter
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.guest.IGuestApi
import cn.cynevel.android.component.annotation.Router
import io.reactivex.Observable

@Router(path = "/service/square")
class SquareAdapterImpl : ISquareAdapter {
    /**
     * Needs no setup; the context is ignored.
     */
    override fun init(context: Context?) {
    }

    override fun imInfo(deviceToken: String?, deviceName: String?): Observable<HttpResult<Any>>? {
        // Creates the IGuestApi from ApiConstants.GUEST on each call and passes both arguments,
        // nulls included, straight through.
        return ApiConstants.GUEST.create(IGuestApi::class.java).imInfo(deviceToken, deviceName)
    }
}
