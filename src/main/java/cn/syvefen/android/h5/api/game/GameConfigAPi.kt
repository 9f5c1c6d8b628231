/*
 * Wraps IGameConfigService calls, each built against a different ApiConstants host. The avatar and
 * auth-token calls return the raw HttpResult stream through RxSchedulers.observableToMain. The
 * game-config call instead subscribes on the io scheduler, retries, and unwraps the payload into a
 * bare GameProperty.
 */
package cn.syvefen.android.h5.api.game

import cn.melvono.lib.ring_entity.GameProperty
import cn.syvefen.android.h5.bean.AuthToken
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean
import com.walid.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable
import app.util3.RetryWithDelay
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException

object GameConfigAPi {


    /**
     * 数字捏脸
     */
    @JvmStatic
    fun getAvatarList(source: String?, avatarSource: Int): Observable<HttpResult<MutableList<VideoChatAvatarBean>>> {
        // The useMedia flag is fixed at true and avatarVersion at 2; only source and avatarSource
        // come from the caller.
        return ApiConstants.USER.createService(IGameConfigService::class.java).getAvatarV2List(source, true, 2, avatarSource)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * 获取游戏配置
     * @param gameId 游戏ID
     * @return 游戏配置
     */
    @JvmStatic
    fun reqGameJson(gameId: String): Observable<GameProperty> {
        // No main-thread switch here, unlike the other two calls, so subscribers get results on a
        // background thread unless they add observeOn.
        return ApiConstants.GAME_API.createService(IGameConfigService::class.java).getGameJson(gameId)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(3, 1000) { it is SocketTimeoutException })
            .filter {
                // The filter never drops an item: a failed result or null data throws, ending the
                // stream with onError, so the map below never sees null.
                if (!it.success()) throw Exception("Request is wrong")
                if (it.data == null) throw Exception("Data is null")
                return@filter true
            }
            .map { it.data }
    }

    /**
     * 获取授权信息
     * @param map 请求参数
     * @return 加入游戏秘钥
     */
    fun getAuthToken(map: Map<String, Any>): Observable<HttpResult<AuthToken>> =
        ApiConstants.WEREWOLF.createService(IGameConfigService::class.java).getAuthToken(map)
            .compose(RxSchedulers.observableToMain())


}
