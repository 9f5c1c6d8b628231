/*
 * Reads two A/B experiment values as single characters and reports a feature as on only when the
 * value equals 'a'. The two checks differ only in the experiment key they query.
 */
package app.emoji

import app.abtest.ABTestManager
import app.abtest.config.ConfigDefaultProvider

/**
 * 功能开关管理
 */
object FeatureSwitches {

    /**
     * 是否启用功能一（实验分组为 a）
     */
    @JvmStatic
    fun isFeatureOne(): Boolean {
        // Falls back to the library's default Char when no value is set; any group other than 'a'
        // reads as off.
        val group: Char = ABTestManager.getValue(
            "211124",
            Char::class,
            ConfigDefaultProvider.getDefault(Char::class),
            false
        )
        return group == 'a'
    }

    /**
     * 是否启用功能二（实验分组为 a）
     */
    @JvmStatic
    fun isFeatureTwo(): Boolean {
        val group: Char = ABTestManager.getValue(
            "210429",
            Char::class,
            ConfigDefaultProvider.getDefault(Char::class),
            false
        )
        return group == 'a'
    }
}
