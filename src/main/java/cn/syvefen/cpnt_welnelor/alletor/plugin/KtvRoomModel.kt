package cn.syvefen.cpnt_welnelor.alletor.plugin

import app.http.HttpCallback
import app.party.api.AlleTorRequests
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.bean.RequestOperationResult

/**
 * The KTV song-list requests of a room (pick, delete, pay to put on top), made through the room's
 * KTV calls in [AlleTorRequests]. Each runs under [KtvRequestInstance]: nothing is sent without a
 * room, and values the song lacks are left out.
 */
object KtvRoomModel {

    private fun params(roomId: String, vararg pairs: Pair<String, String?>): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["roomId"] = roomId
        pairs.forEach { (key, value) -> if (value != null) map[key] = value }
        return map
    }

    fun deleteSong(
        songId: String?,
        originAccompanyId: String?,
        tag: String?,
        instance: KtvRequestInstance,
        callback: HttpCallback<OperationResult>
    ) {
        instance.send({ roomId ->
            AlleTorRequests.deleteAddedKtvSong(
                params(roomId, "songId" to songId, "originAccompanyId" to originAccompanyId, "tag" to tag)
            )
        }, callback)
    }

    fun orderSong(song: KTVSongInfo, instance: KtvRequestInstance, callback: HttpCallback<OperationResult>) {
        instance.send({ roomId -> AlleTorRequests.addKtvSong(roomId, song.songId) }, callback)
    }

    fun chooseTopping(
        originAccompanyId: String?,
        tag: String?,
        instance: KtvRequestInstance,
        callback: HttpCallback<RequestOperationResult<Any>>
    ) {
        instance.send({ roomId ->
            AlleTorRequests.payToppingKtvSong(params(roomId, "originAccompanyId" to originAccompanyId, "tag" to tag))
        }, callback)
    }
}
