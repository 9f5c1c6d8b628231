/*
 * Holds one image entry's mark, id, size and vertical position ratio as strings.
 */
package cn.syvefen.android.client.component.middle.platform.utils.application

import androidx.annotation.Keep

@Keep
data class AppBackInf(
    var mark: String,
    var img_id: String,
    var img_width: String,
    var img_height: String,
    var pos_y_ratio: String
)
