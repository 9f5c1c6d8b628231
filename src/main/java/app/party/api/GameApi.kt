/*
 * Fetches one game's properties by id. It gets IRoomGameApi from GAME_API, turns the call into an
 * Observable and casts each HttpResult to the GameProperty? type. It then applies the shared
 * RxSchedulers transformer.
 */
package app.party.api

import cn.melvono.lib.ring_entity.GameProperty
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.cpnt_welnelor.api.IRoomGameApi
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable

object GameApi {
    @Suppress("CheckResult")
    fun getGameInfo2(gameId: Int?): Observable<HttpResult<GameProperty?>> {
        return ApiConstants.GAME_API.createService(IRoomGameApi::class.java)
            .getGameInfo(gameId).toObservable().map { @Suppress("UNCHECKED_CAST") (it as HttpResult<GameProperty?>) }
            .compose(RxSchedulers.observableToMain())
    }
}
