/*
 * An error code and an optional message, delivered to failure callbacks.
 */
package cn.quarolor.android.lib.publish.net

data class NetError(
        private var code: Int,
        private var message: String?
)
