/*
 * Keeps AlleTorDriver instances in an insertion-ordered map by string key and remembers the last
 * key registered. register writes the chosen key back onto the driver, generating one from a
 * counter when the given key is null or empty. resolveDriver later finds drivers through the key
 * on a driver stored in a DataBus. An explicit driver wins, then the card or page key chosen by
 * isCellDataBus, and the last registered driver is used only when no DataBus is passed.
 */
package cn.syvefen.cpnt_welnelor.alletor

import android.text.TextUtils
import cn.quarolor.android.base.block_frame.databus.DataBus
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

object AlleTorDriverRegistry {
    private val driverMap = LinkedHashMap<String, AlleTorDriver>()
    private var lastRegisteredKey: String? = null
    private val keySequence = AtomicInteger(1)

    fun register(key: String?, driver: AlleTorDriver) {
        val safeKey = if (TextUtils.isEmpty(key)) nextKey() else key
        if (safeKey == null) return
        driver.driverKey = safeKey
        driverMap[safeKey] = driver
        lastRegisteredKey = safeKey
    }

    /**
     * incrementAndGet on a counter starting at 1 makes the first generated key "2".
     */
    fun nextKey(): String = keySequence.incrementAndGet().toString()

    fun findDriver(driverKey: String?): AlleTorDriver? {
        if (TextUtils.isEmpty(driverKey)) return null
        return driverMap[driverKey]
    }

    fun resolveDriver(dataBus: DataBus? = null, driver: AlleTorDriver? = null): AlleTorDriver? {
        //如果 driver 不为空直接返回
        if (driver != null) return driver

        //如果 dataBus 不为空  以及 当前的是卡片级别的
        if (dataBus != null && dataBus.get(AlleTorDataKeys.isCellDataBus) == true) {
            val cardDriverKey = dataBus.get(AlleTorDataKeys.cardHouseDriver)?.driverKey
            if (!cardDriverKey.isNullOrEmpty()) {
                return driverMap[cardDriverKey]
            }
        } else {
            val pageDriverKey = dataBus?.get(AlleTorDataKeys.pageHouseDriver)?.driverKey
            if (!pageDriverKey.isNullOrEmpty()) {
                return driverMap[pageDriverKey]
            }
        }
        
        //如果 dataBus 不为空
        if (dataBus != null) {
            return null
        }

        val lastKey = lastRegisteredKey
        if (!lastKey.isNullOrEmpty()) {
            return driverMap[lastKey]
        }
        return null
    }

    fun unregister(driver: AlleTorDriver?) {
        val key = driver?.driverKey ?: return
        // The identity check keeps an older driver from removing a newer one registered under the
        // same key.
        if (driverMap[key] === driver) driverMap.remove(key)
    }
}
