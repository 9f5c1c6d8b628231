package app.homeprofile

import app.abtest.ABTestManager
import app.config.ConfigCenter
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

    /**
     * Whether a returning user is shown the H5 regression page instead of the native back-flow
     * screen. Off unless the remote config turns it on.
     */
    @JvmStatic
    fun isH5BackFlowEnabled(): Boolean {
        return ConfigCenter.getBoolean("h5BackFlowSwitch", false)
    }

    /**
     * Whether the own homepage asks for the "hide my records" tip (the bar offering to hide
     * visits). Off unless the remote config turns it on (key chosen).
     */
    @JvmStatic
    fun isHideContentEnabled(): Boolean {
        return ConfigCenter.getBoolean("hideContentSwitch", false)
    }

    /**
     * Whether the me page shows the planet (matching) entry. On unless the remote config turns it
     * off (key chosen).
     */
    @JvmStatic
    fun isPlanetEntryEnabled(): Boolean {
        return ConfigCenter.getBoolean("mePlanetEntrySwitch", true)
    }
}
