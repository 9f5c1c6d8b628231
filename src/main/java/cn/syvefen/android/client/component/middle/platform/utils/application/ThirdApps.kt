/*
 * Map type plus an optional string-keyed map of AppBackInf entries.
 */
package cn.syvefen.android.client.component.middle.platform.utils.application

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class ThirdApps(
    var map_type: String,
    var scheme_map: HashMap<String,AppBackInf>?
)
