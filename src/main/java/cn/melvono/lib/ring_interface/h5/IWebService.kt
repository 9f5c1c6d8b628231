/*
 * Declares the H5 component's service contract; callers use these methods through
 * IComponentService. Game calls are keyed by a string game id, and prepareH5Game answers
 * asynchronously as an Observable<Boolean> rather than by return value.
 */
package cn.melvono.lib.ring_interface.h5

import android.content.Context
import android.content.Intent
import cn.cynevel.android.component.IComponentService
import io.reactivex.Observable

/**
 * The H5 component: js bridge, H5 games and the results that web pages wait for.
 */
interface IWebService : IComponentService {
    fun initJsBridge()
    fun handleCartoonUrl(imageId: Long, originImageUrl: String, cartoonImageUrl: String, mateCartoonImageUrl: String, gender: String)
    fun drawGameIdOfUrl(url: String?): String?
    fun handleIsInWolfGame(context: Context?)
    fun handleGameInvite(ids: List<String>)
    fun initGameCardModule()
    fun setAvatarSource(source: Int)
    fun handlePublishResult(pId: String)
    fun callbackTuyaH5(callKey: Int, url: String): Boolean
    fun recycleTuyaCallback(imageId: Int)
    fun handlePublishing()
    fun gameName(gameId: String): String
    fun createQuery(targetUidEcpt: String?, url: String?): String?
    fun prepareH5Game(context: Context?, gameId: String, gameName: String): Observable<Boolean>
    /**
     * Returns nothing, so a caller that needs to start the game itself uses createH5GameIntent,
     * which hands back an Intent built from id, params and query.
     */
    fun launchH5Game(context: Context?, gameId: String, gameName: String, gameParams: String?, gameConfig: String?)
    fun createH5GameIntent(context: Context?, gameId: String, params: String?, query: String?): Intent
}
