/*
 * Abstract mapping from an integer error code to a display message string.
 */
package app.net2

abstract class NetErrorMessage {

    abstract fun getErrorMessage(code: Int): String

    companion object
}
