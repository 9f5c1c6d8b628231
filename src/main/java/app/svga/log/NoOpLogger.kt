package app.svga.log

import com.opensource.svgaplayer.utils.log.ILogger

/**
 * Implements ILogger with empty bodies, so every debug, verbose, info, warn and error call is
 * dropped; LoggerConfig installs it as the default.
 */
class NoOpLogger : ILogger {
    override fun debug(tag: String, msg: String) {}

    override fun verbose(tag: String, msg: String) {}

    override fun info(tag: String, msg: String) {}

    override fun warn(tag: String, msg: String) {}

    override fun error(tag: String, msg: String?, error: Throwable?) {}
}
