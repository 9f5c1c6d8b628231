package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * The result of a campaign for the reminder dialog: code 1 is success; title and the text
 * (`context`, may hold `<et>...</et>` for the link part).
 */
data class CampaignResultBean(
    var code: Int = 0,
    var title: String? = null,
    var context: String? = null
) : Serializable
