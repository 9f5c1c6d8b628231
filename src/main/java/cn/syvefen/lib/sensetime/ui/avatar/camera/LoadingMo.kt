/*
 * Serializable holder of num, percent and a weight annotated to the 0 to 1 range. @Keep retains it
 * through code shrinking.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import androidx.annotation.FloatRange
import androidx.annotation.Keep
import java.io.Serializable

@Keep
class LoadingMo : Serializable {
    var num = 0
    var percent = 0

    @FloatRange(from = 0.0, to = 1.0)
    var weight = 0f
}
