/*
 * Holds the GouDan settings fetched from the network. The class is mutable and Serializable, and
 * it is cached in AiGouDanUtil and saved as JSON. Of its numbers, only showInteractMenu may be
 * null.
 */
package cn.syvefen.android.component.chat.business

import java.io.Serializable

data class GouDanConfig(
    var overTime: Int,
    var triggerGuideDay: Int,
    var exitDialogDay: Int,
    var followText: String?,
    var unfollowText: String?,
    var toppedText: String?,
    var shareUrl: String?,
    var chatBgUrl: String?,
    var showInteractMenu: Int?
) : Serializable
