package logging

import com.orhanobut.logger.FormatStrategy

/**
 * One output of [Logger]: lines it accepts ([isLoggable]) are written by its format strategy.
 */
open class BaseLogAdapter(private val formatStrategy: FormatStrategy) {

    open fun isLoggable(priority: Int, tag: String?): Boolean = true

    open fun log(priority: Int, tag: String?, message: String) {
        formatStrategy.log(priority, tag, message)
    }
}
