/*
 * Reads feature switches for the room module from the A/B test manager and the config center, and
 * keeps a few values in two local stores. A/B flags compare the string or char returned for an
 * experiment key with a variant letter, using the default provider's value as the fallback. The
 * last announcement time lives in SKV, and level-up and new-user data live in SharedPrefs under
 * keys that include the user id.
 */
package cn.syvefen.cpnt_welnelor.util

import app.abtest.ABTestManager
import app.util2.SharedPrefs
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import app.config.ConfigCenter
import config.ConfigDefaultProvider

object WelneLorConfig {

    /**
     * Fetches the same key twice; true for variant a or b.
     */
    fun isPartyVariantEnabled(): Boolean =
        ABTestManager.getValue("210931", String::class, ConfigDefaultProvider.defaultValue(String::class), false) == "a" ||
                ABTestManager.getValue("210931", String::class, ConfigDefaultProvider.defaultValue(String::class), false) == "b"

    fun isPartyVariantA(): Boolean =
        ABTestManager.getValue("210931", String::class, ConfigDefaultProvider.defaultValue(String::class), false) == "a"

    fun isPartyVariantB(): Boolean =
        ABTestManager.getValue("210931", String::class, ConfigDefaultProvider.defaultValue(String::class), false) == "b"

    fun isFeatureVariantA(): Boolean =
        ABTestManager.getValue("210108", String::class, ConfigDefaultProvider.defaultValue(String::class), false) == "a"

    fun isCharMatchA(): Boolean =
        ABTestManager.getValue("211440", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'a'

    fun isKtvToppingEnabled(): Boolean =
        ConfigCenter.getBoolean("chat_ktv_pay_topping_switch", false)

    /**
     * True when more than 3,600,000 ms (one hour) have passed since recordAnnouncementTime; if no
     * time was ever recorded, it reads 0, so the first check is true.
     */
    fun isAnnouncementDue(): Boolean =
        System.currentTimeMillis() - SKV.single().getLong("announcement_notify", 0) > 3600_000

    fun recordAnnouncementTime() {
        SKV.single().putLong("announcement_notify", System.currentTimeMillis())
    }

    fun isNewUserTagged(userId: String): Boolean =
        SharedPrefs.getBooleanOr("new_user_tag_$userId", false)

    fun isVariant210065A(): Boolean =
        ABTestManager.getValue("210065", String::class, ConfigDefaultProvider.defaultValue(String::class), false) == "a"

    fun getRoomProvider(): IProvider? = getAlleTorDriver()

    fun isVariant2053A(): Boolean =
        ABTestManager.getValue("2053", String::class, ConfigDefaultProvider.defaultValue(String::class), false) == "a"

    /**
     * -1 means nothing is saved for this user or it was cleared by clearLevelUpInfo.
     */
    fun getLevelUpLevel(userId: String): Int =
        SharedPrefs.getIntOr("LEVEL_UP_INFO_$userId", -1)

    fun clearLevelUpInfo(userId: String) {
        SharedPrefs.remove("LEVEL_UP_INFO_$userId")
    }

    fun saveLevelUpInfo(userId: String, level: Int) {
        SharedPrefs.putInt("LEVEL_UP_INFO_$userId", level)
    }
}
