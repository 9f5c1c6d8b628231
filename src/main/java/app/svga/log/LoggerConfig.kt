/*
 * Holds the logging settings that SvgaLogHelper reads. A NoOpLogger is installed at init, and
 * enabled starts false with no setter in this object.
 */
package app.svga.log

import com.opensource.svgaplayer.utils.log.ILogger

object LoggerConfig {
    private var enabled = false
    private var logger: ILogger? = null

    init {
        this.logger = NoOpLogger()
    }

    fun getLogger(): ILogger? {
        return logger
    }

    fun isEnabled(): Boolean {
        return enabled
    }
}
