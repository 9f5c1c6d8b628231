package coin.api

import app.http.ApiClient2
import app.http.ResponseCallback
import cn.syvefen.android.middle.coin.CoinApi
import cn.syvefen.android.net.HttpResult

/** Asks the pay server for the user's coin balance. */
object CoinFetcher {
    @JvmStatic
    fun fetchSoulCoin(callback: ResponseCallback<HttpResult<Int>>) {
        ApiClient2.subscribe(ApiClient2.create(CoinApi::class.java).soulCoin(), callback)
    }
}
