/*
 * Process-wide holder of the current ScanConfig, which has useZxing true until setConfig replaces
 * it.
 */
package scan.config

import kotlin.jvm.JvmStatic

object ScanConfigHolder {
    private var config = ScanConfig(true)

    @JvmStatic
    fun setConfig(config: ScanConfig) {
        this.config = config
    }

    @JvmStatic
    fun getConfig(): ScanConfig {
        return config
    }
}
