package cn.syvefen.lib.executors.utils

/**
 * The original cause is kept, so its stack trace stays attached to this error.
 */
class MateTrackedError
/**
 * Simple wrapper for [Exception].
 *
 * @param message The original exception message
 * @param cause The original cause for this exception to be created
 */
    (message: String, cause: Throwable) : Exception(message, cause)
