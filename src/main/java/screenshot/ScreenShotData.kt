/*
 * Holds one detected capture for the listener: path or content URI, media kind and duration.
 */
package screenshot

data class ScreenShotData(val path: String?, val type: String?, val duration: Long?)
