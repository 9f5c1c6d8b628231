package cn.syvefen.android.lib.common.api.game.api

import cn.syvefen.android.lib.common.api.ApiConstants
import com.walid.rxretrofit.interfaces.IHttpCallback

/** Requests of the game server (werewolf host). */
object GameApiService {

    /** Asks whether the user is still in a werewolf room; the callback gets the room's mini program id. */
    @JvmStatic
    fun checkEnterWolfRoom(callback: IHttpCallback<String?>) {
        ApiConstants.WEREWOLF.subscribe2(
            ApiConstants.WEREWOLF.createService(IGameApi::class.java).checkEnterWolfRoom(),
            callback
        )
    }
}
