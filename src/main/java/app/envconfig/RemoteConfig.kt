/*
 * Reads a string parameter through ABTestManager, falling back to the given default.
 */
package app.envconfig

import app.abtest.ABTestManager

object RemoteConfig {
    @JvmStatic
    fun getRemoteString(key: String, default: String): String {
        return ABTestManager.getValue(key, String::class, default, false)
    }
}
