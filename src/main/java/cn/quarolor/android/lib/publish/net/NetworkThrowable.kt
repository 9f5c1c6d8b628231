package cn.quarolor.android.lib.publish.net

/**
 * A failed request of the publish library: the server's error code and message, or 100010 when
 * the device is offline.
 */
class NetworkThrowable(val code: Int, message: String?) : Throwable(message)
