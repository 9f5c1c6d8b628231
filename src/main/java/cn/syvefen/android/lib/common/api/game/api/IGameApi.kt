package cn.syvefen.android.lib.common.api.game.api

import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.GET

/** Game server calls of the werewolf game (same host and "GameInfo/" paths as the game token call). */
interface IGameApi {

    /**
     * Whether the user is still in a werewolf room: the data is the room's mini program id (a number
     * in a string), empty or non-positive when the user is in no room.
     */
    @GET("GameInfo/checkEnterRoom")
    fun checkEnterWolfRoom(): Observable<HttpResult<String?>>
}
