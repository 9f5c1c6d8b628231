/*
 * Pairs back-URL and package-name keys with a mark and Android ThirdApps settings.
 */
package cn.syvefen.android.client.component.middle.platform.utils.application

import androidx.annotation.Keep

@Keep
data class ThirdAppBack (
    var mark: String,
    var back_url_key: String,
    var pack_name_key: String,
    var android: ThirdApps
)
