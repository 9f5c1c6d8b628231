/*
 * Fetches scene module configs for a scene code, running each request on the io scheduler and
 * delivering results on the Android main thread. loadSceneConfig returns the Flowable for the
 * caller to subscribe. The other two methods convert it with toObservable and subscribe the given
 * HttpSubscriber themselves.
 */
package scene.api

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.middle.scene.SceneApi
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.android.net.HttpResult
import com.walid.rxretrofit.HttpSubscriber
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SceneConfigs {

    @JvmStatic
    fun loadSceneConfig(sceneCode: String): Flowable<HttpResult<List<SceneResult>>> {
        return ApiConstants.APIA.service(SceneApi::class.java).loadSceneModuleConfig(sceneCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun loadFurionSceneConfig(
        sceneCode: String,
        observer: HttpSubscriber<List<SceneResult>>
    ) {
        // Differs from loadSceneConfig only in using the USER service and the
        // loadFurionModuleConfig endpoint.
        ApiConstants.USER.service(SceneApi::class.java).loadFurionModuleConfig(sceneCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .subscribe(observer)
    }

    @JvmStatic
    fun subscribeSceneConfig(
        sceneCode: String,
        observer: HttpSubscriber<List<SceneResult>>
    ) {
        // Reuses loadSceneConfig, so the threading is the same.
        loadSceneConfig(sceneCode).toObservable().subscribe(observer)
    }
}
