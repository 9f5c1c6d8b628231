/*
 * Forwards log calls to the logger held by LoggerConfig. Each method returns early when isEnabled
 * is false, then skips a null logger. The three error variants differ only in what reaches
 * ILogger.error: a message with a cause, a message with a null cause, or the throwable's own
 * message.
 */
package app.svga.log

object SvgaLogHelper {
    fun debug(tag: String, message: String) {
        // The logger is read before the enabled check, but it is used only when both checks pass.
        val logger = LoggerConfig.getLogger()
        if (!LoggerConfig.isEnabled()) return
        if (logger != null) {
            logger.debug(tag, message)
        }
    }

    fun info(tag: String, message: String) {
        val logger = LoggerConfig.getLogger()
        if (!LoggerConfig.isEnabled()) return
        if (logger != null) {
            logger.info(tag, message)
        }
    }

    fun warn(tag: String, message: String) {
        val logger = LoggerConfig.getLogger()
        if (!LoggerConfig.isEnabled()) return
        if (logger != null) {
            logger.warn(tag, message)
        }
    }

    fun errorWithCause(tag: String, message: String, throwable: Throwable) {
        val logger = LoggerConfig.getLogger()
        if (!LoggerConfig.isEnabled()) return
        if (logger != null) {
            logger.error(tag, message, throwable)
        }
    }

    fun error(tag: String, message: String) {
        val logger = LoggerConfig.getLogger()
        if (!LoggerConfig.isEnabled()) return
        if (logger != null) {
            logger.error(tag, message, null)
        }
    }

    fun errorThrowable(tag: String, throwable: Throwable) {
        val logger = LoggerConfig.getLogger()
        if (!LoggerConfig.isEnabled()) return
        if (logger != null) {
            // throwable.message may be null, and ILogger.error takes a nullable message.
            logger.error(tag, throwable.message, throwable)
        }
    }
}
