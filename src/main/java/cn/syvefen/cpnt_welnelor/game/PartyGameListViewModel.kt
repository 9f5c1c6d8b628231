/*
 * Fetches party-game screen data over the network and publishes each result into a result holder
 * built with setSticky(true). Each request method subscribes once and passes the subscription to
 * the RxViewModel base through register. On success, the three list loaders keep only entries
 * whose required Android version is at or below the running app's version name. On error, every
 * loader publishes null, so observers must treat null as a failed load. The user-usage request
 * also records a flag in ObjectStore, and only when it succeeds.
 */
package cn.syvefen.cpnt_welnelor.game

import android.app.Application
import app.context.AppConfig2
import app.http.HttpCallback
import app.party.api.DreamRoomApi
import app.party.api.AlleTorRequests
import app.thumbnail.ObjectStore
import cn.syvefen.android.chatroom.bean.UserUsageBean
import cn.syvefen.android.client.component.middle.platform.base.livedata.MutableResult
import cn.syvefen.android.lib.common.bean.RxViewModel
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers

class PartyGameListViewModel(app: Application) : RxViewModel(app) {
    private val application: Application = app

    val userUsage = MutableResult.Builder<UserUsageBean?>().setSticky(true).build()
    val fastGameRooms = MutableResult.Builder<List<FastGameRoomModel>>().setSticky(true).build()
    val gameTypes = MutableResult.Builder<List<GameTypeModel>>().setSticky(true).build()
    val gameRoomTypes = MutableResult.Builder<List<GameRoomTypeModel>>().setSticky(true).build()
    val gameRoomType = MutableResult.Builder<GameRoomTypeModel>().setSticky(true).build()
    val loadingState = MutableResult.Builder<Boolean>().setSticky(true).build()
    val refreshState = MutableResult.Builder<Boolean>().setSticky(true).build()
    fun requestUserUsage() {
        // The request is composed with observableToMain before subscribing, and the callback
        // adapts HttpCallback through HttpSubscriber.create.
        val call = AlleTorRequests.getUserUsage().compose(RxSchedulers.observableToMain())
            .subscribeWith(
                HttpSubscriber.create(
                    object : HttpCallback<UserUsageBean>() {
                        override fun onNext(t: UserUsageBean?) {
                            userUsage.setValue(t)
                            // The flag is stored only on the success path. An error leaves any
                            // earlier value in ObjectStore untouched.
                            ObjectStore.getInstance().putValue("is_request_server", true)
                        }
                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            // super.onError runs first, then null is published so observers can
                            // clear or reset their state.
                            userUsage.setValue(null)
                        }
                    }
                )
            )
        register(call)
    }
    fun loadFastGameRooms() {
        register(DreamRoomApi.getFastRecommendRoomList2()
            .subscribeWith(object : HttpSubscriber<List<FastGameRoomModel>>() {
                override fun success(t: List<FastGameRoomModel>?) {
                    // If the server returns a null list, the safe call keeps it null and null is
                    // published. An entry with no androidVersion is compared as "1.3.0".
                    val filteredList = t?.filter {
                        versionAtMost(it.androidVersion ?: "1.3.0", AppConfig2.VERSION_NAME)
                    }
                    fastGameRooms.setValue(filteredList)
                }
                override fun error(code: Int, msg: String?) {
                    fastGameRooms.setValue(null)
                }
            }))
    }
    fun loadGameTypes() {
        register(DreamRoomApi.getGameTypeCards2()
            .subscribeWith(object : HttpSubscriber<List<GameTypeModel>>() {
                override fun success(t: List<GameTypeModel>?) {
                    val filteredList = t?.filter {
                        versionAtMost(it.androidVersion ?: "1.3.0", AppConfig2.VERSION_NAME)
                    }
                    gameTypes.setValue(filteredList)
                }
                override fun error(code: Int, msg: String?) {
                    gameTypes.setValue(null)
                }
            }))
    }
    fun loadGameRoomTypes() {
        register(DreamRoomApi.getConfigRoomType2()
            .subscribeWith(object : HttpSubscriber<List<GameRoomTypeModel>>() {
                override fun success(t: List<GameRoomTypeModel>?) {
                    val filteredList = t?.filter {
                        versionAtMost(it.androidVersion ?: "1.3.0", AppConfig2.VERSION_NAME)
                    }
                    gameRoomTypes.setValue(filteredList)
                }
                override fun error(code: Int, msg: String?) {
                    gameRoomTypes.setValue(null)
                }
            }))
    }

    /**
     * Compares dotted versions segment by segment as integers. Only the leading digits of each
     * segment count, and a missing or non-numeric segment counts as 0. For example, "1.10" against
     * current "1.9.5" compares 1=1, then 10>9, so it returns false; "1.3" against "1.3.0" is equal
     * and returns true.
     */
    private fun versionAtMost(version: String, current: String): Boolean {
        val a = version.split('.')
        val b = current.split('.')
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            val y = b.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            // The first differing segment decides the result. Later segments are ignored, so "2"
            // against "1.99" returns false on the first segment.
            if (x != y) return x < y
        }
        // All segments equal counts as "at most", so an entry that requires exactly the current
        // version is kept.
        return true
    }
}
