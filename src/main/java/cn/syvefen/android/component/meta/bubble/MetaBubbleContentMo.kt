/*
 * Serializable holder for the bubble's edit text, kept through code shrinking by @Keep.
 */
package cn.syvefen.android.component.meta.bubble

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class MetaBubbleContentMo : Serializable {

    /**
     *@desc 内容
     */
    var editTextContent: String? = null
}
