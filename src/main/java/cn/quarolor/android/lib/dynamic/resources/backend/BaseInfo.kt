/*
 * Generic response envelope holding a payload, a success flag and a message; isValid passes only
 * when the payload is non-null and success is true, and message is never checked.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

import androidx.annotation.Keep

@Keep
open class BaseInfo<T> {
    var data: T? = null
    var success = false
    var message: String = ""

    open fun isValid(): Boolean {
        if (data == null) {
            return false
        }
        if (!success) {
            return false
        }
        return true
    }
}
