/*
 * Callback for printing a message given a tag, an integer level and the text.
 */
package cn.cynevel.insight.log.core.api

interface ILogger {
    fun print(tag: String, level: Int, msg: String)
}
