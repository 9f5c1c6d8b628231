package app.homeprofile

import app.abtest.ABTestManager
import config.ConfigDefaultProvider

object FeatureFlags {
    /**
     * Each flag is read afresh on every access. It is true only when the experiment value is the
     * char 'a'; any other group or the default value gives false.
     */
    @JvmStatic
    val isAb210787GroupA: Boolean
        get() {
            return ABTestManager.getValue("210787", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'a'
        }

    @JvmStatic
    val isAb210405GroupA: Boolean
        get() {
            return ABTestManager.getValue("210405", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'a'
        }

    @JvmStatic
    val isAb210860GroupA: Boolean
        get() {
            return ABTestManager.getValue("210860", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'a'
        }

    @JvmStatic
    val isAb211276GroupA: Boolean
        get() {
            return ABTestManager.getValue("211276", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'a'
        }

    @JvmStatic
    val isAb211420GroupA: Boolean
        get() {
            return ABTestManager.getValue("211420", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'a'
        }
}
