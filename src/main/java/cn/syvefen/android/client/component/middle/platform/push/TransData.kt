package cn.syvefen.android.client.component.middle.platform.push

import java.io.Serializable

/**
 * A pass-through push message: what to show in the notification, on which channel, the badge count, and the
 * notification style (1 voice post, 2 love bell, 3 visitor, 4 to 6 chat) with its style data as JSON.
 */
data class TransData(
    var title: String? = null,
    var text: String? = null,
    var imgUrl: String? = null,
    var channelId: String? = null,
    var badge: String? = null,
    var pushStyle: Int = 0,
    var pushStyleData: String? = null
) : Serializable
