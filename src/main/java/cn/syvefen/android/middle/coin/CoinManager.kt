/*
 * Keeps the last fetched coin balance and passes it on to registered callbacks. fetchBalance
 * requests the total through CoinFetcher. On an accepted response it updates the cached field,
 * notifies every registered callback, stores the value in SKV under a per-user key, and then calls
 * the optional one-off listener. Callbacks stay in the list until removeCallback is called.
 */
package cn.syvefen.android.middle.coin

import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.net.HttpResult
import coin.api.CoinFetcher
import app.http.ResponseCallback
import app.profile.UserSession

object CoinManager {
    private var coinBalance = 0
    private const val SAVE_SOUL_COIN = "SOUL_COIN"
    /**
     * Built once, when the object is first initialized, from the user id at that moment; for
     * example, id 42 gives "42SOUL_COIN".
     */
    private val keySoulBalance: String = UserSession.getCurrentUserId().toString() + SAVE_SOUL_COIN
    private val callbacks: MutableList<CoinCallback> = mutableListOf()

    @JvmStatic
    fun addCallback(listener: CoinCallback) {
        callbacks.add(listener)
    }

    @JvmStatic
    fun fetchBalance(listener: CoinCallback? = null) {
        CoinFetcher.fetchSoulCoin(object : ResponseCallback<HttpResult<Int>>() {
            override fun onNext(balanceHttpResult: HttpResult<Int>?) {
                if (balanceHttpResult != null) {
                    // Only code 10001 with non-null data counts; any other code or a null result
                    // is dropped, and no callback runs.
                    if (balanceHttpResult.code == 10001) {
                        balanceHttpResult.data?.let { balance ->
                            coinBalance = balance
                            // Registered callbacks are notified before the value is saved and
                            // before the one-off listener is called.
                            notifyBalance(balance)
                            SKV.single().putInt(keySoulBalance, balance)
                            listener?.balance(balance)
                        }
                    }
                }
            }
        })
    }

    @JvmStatic
    fun removeCallback(listener: CoinCallback) {
        callbacks.remove(listener)
    }

    fun notifyBalance(balance: Int) {
        // Iterates the live list, so a callback must not add or remove callbacks while being
        // notified.
        callbacks.forEach {
            it.balance(balance)
        }
    }

    interface CoinCallback {
        fun balance(balance: Int)
    }
    interface CoinChangeCallback {
        fun onChange(change: Boolean)
    }
}
