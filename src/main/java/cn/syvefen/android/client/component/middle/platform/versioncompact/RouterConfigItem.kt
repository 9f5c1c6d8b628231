/*
 * Block rule that Gson fills from remote config; version is then overwritten with the key the rule
 * was listed under.
 */
package cn.syvefen.android.client.component.middle.platform.versioncompact

import androidx.annotation.Keep

@Keep
data class RouterConfigItem(
    var path: String,
    var level: Int,
    var content: String,
    var title: String,
    var confirm: String,
    var version: String,
)
