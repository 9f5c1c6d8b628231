/*
 * Wraps the four chorus calls of IKtvChorusApi: each public method hands KtvRequestInstance.send a
 * lambda that receives the room id, builds the query with params and switches the call's result to
 * the main thread; send then subscribes with the callback and registers the subscription with the
 * plugin.
 */
package cn.syvefen.cpnt_welnelor.alletor.plugin

import app.http.HttpCallback
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import com.walid.rxretrofit.obserable.RxSchedulers

/**
 * The KTV chorus requests. Each runs under [KtvRequestInstance] (its room; nothing is sent
 * without one) and leaves out the values it does not have.
 */
object JoinChorusModel {

    /**
     * Looked up anew for every request.
     */
    private fun api() = ApiConstants.LIVE_API.service(IKtvChorusApi::class.java)

    /**
     * Null values are dropped, so params("r1", "songId" to null, "tag" to "t") gives {roomId=r1,
     * tag=t}.
     */
    private fun params(roomId: String, vararg pairs: Pair<String, String?>): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["roomId"] = roomId
        pairs.forEach { (key, value) -> if (value != null) map[key] = value }
        return map
    }

    fun insertSongAndAgree(songId: String?, instance: KtvRequestInstance, callback: HttpCallback<OperationResult>) {
        // If the instance has no room, send returns before running this lambda and the callback is
        // never called.
        instance.send({ roomId ->
            api().insertSongAndAgree(params(roomId, "songId" to songId)).compose(RxSchedulers.observableToMain())
        }, callback)
    }

    fun agreeJoinChorus(tag: String?, instance: KtvRequestInstance, callback: HttpCallback<OperationResult>) {
        instance.send({ roomId ->
            api().agreeJoinChorus(params(roomId, "tag" to tag)).compose(RxSchedulers.observableToMain())
        }, callback)
    }

    fun requestJoinChorus(
        songId: String?,
        accompanyKey: String?,
        songProperties: String?,
        instance: KtvRequestInstance,
        callback: HttpCallback<OperationResult>
    ) {
        // With accompanyKey null, only roomId, songId and songProperties go out.
        instance.send({ roomId ->
            api().requestJoinChorus(
                params(roomId, "songId" to songId, "accompanyKey" to accompanyKey, "songProperties" to songProperties)
            ).compose(RxSchedulers.observableToMain())
        }, callback)
    }

    fun cancelJoinChorus(songId: String?, instance: KtvRequestInstance, callback: HttpCallback<OperationResult>) {
        instance.send({ roomId ->
            api().cancelJoinChorus(params(roomId, "songId" to songId)).compose(RxSchedulers.observableToMain())
        }, callback)
    }
}
