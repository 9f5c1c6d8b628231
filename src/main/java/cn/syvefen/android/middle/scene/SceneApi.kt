package cn.syvefen.android.middle.scene

import cn.syvefen.android.net.HttpResult
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Reach-strategy scenes: which [SceneResult]s the server chose for a scene code (the APIA service's
 * scene modules, the USER service's Furion modules).
 */
interface SceneApi {
    @GET("scene/module/config")
    fun loadSceneModuleConfig(@Query("sceneCode") sceneCode: String): Flowable<HttpResult<List<SceneResult>>>

    @GET("furion/scene/module/config")
    fun loadFurionModuleConfig(@Query("sceneCode") sceneCode: String): Flowable<HttpResult<List<SceneResult>>>
}
