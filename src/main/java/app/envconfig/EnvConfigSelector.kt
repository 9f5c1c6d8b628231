/*
 * Returns the uat, test or pro value of a MiniConfig according to the stored BuildConfig_ENV_TYPE
 * integer.
 */
package app.envconfig

import storage.KeyValueStoreProvider
import cn.syvefen.android.component.home.config.MiniConfig

object EnvConfigSelector {
    fun selectByEnv(config: MiniConfig): Int {
        // A missing key reads as 0 and, like any value other than 1 or 3, selects pro.
        return when (KeyValueStoreProvider.get().getInt("BuildConfig_ENV_TYPE", 0)) {
            1 -> config.uat
            3 -> config.test
            else -> config.pro
        }
    }
}
