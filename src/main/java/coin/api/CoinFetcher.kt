package coin.api

import app.http.ApiClient2
import app.http.ResponseCallback
import cn.syvefen.android.middle.coin.CoinApi
import cn.syvefen.android.net.HttpResult

/** Asks the pay server for the user's coin balance. */
object CoinFetcher {
    @JvmStatic
    fun fetchSoulCoin(callback: ResponseCallback<HttpResult<Int>>) {
        // Without a pay host configured (the app's host map lacks it) there is nothing to ask:
        // the balance stays unknown instead of the caller failing.
        val api = try {
            ApiClient2.create(CoinApi::class.java)
        } catch (e: RuntimeException) {
            return
        }
        ApiClient2.subscribe(api.soulCoin(), callback)
    }
}
