package cn.syvefen.cpnt_welnelor.alletor.plugin

import app.http.HttpCallback
import com.walid.rxretrofit.HttpSubscriber
import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable

/**
 * What a KTV request runs under: the room it is made for, and the plugin that owns its
 * subscription (cleared when the plugin is uninstalled). Without a room nothing is sent.
 */
class KtvRequestInstance(private val plugin: HotPlugin, private val repository: KtvRepository) {
    val roomId: String?
        get() = repository.roomId

    fun <T> send(request: (roomId: String) -> Observable<HttpResult<T>>, callback: HttpCallback<T>) {
        val room = roomId
        if (room.isNullOrEmpty()) return
        plugin.register(request(room).subscribeWith(HttpSubscriber.create(callback)))
    }
}

/** Hands out the request instance of one KTV plugin. */
class KtvInstanceManager(plugin: HotPlugin, repository: KtvRepository) {
    val requestInstance = KtvRequestInstance(plugin, repository)
}
