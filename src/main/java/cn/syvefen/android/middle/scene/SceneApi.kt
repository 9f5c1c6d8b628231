package cn.syvefen.android.middle.scene

import cn.syvefen.android.net.HttpResult
import io.reactivex.Flowable
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The scene configurations (which modules a page shows for a scene code), from the main host and
 * from the user host's Furion service.
 */
interface SceneApi {

    @GET("scene/module/config")
    fun loadSceneModuleConfig(@Query("sceneCode") sceneCode: String): Flowable<HttpResult<List<SceneResult>>>

    @GET("furion/scene/module/config")
    fun loadFurionModuleConfig(@Query("sceneCode") sceneCode: String): Observable<HttpResult<List<SceneResult>>>
}
