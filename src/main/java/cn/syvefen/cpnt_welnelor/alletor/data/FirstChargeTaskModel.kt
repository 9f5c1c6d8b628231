package cn.syvefen.cpnt_welnelor.alletor.data

import java.io.Serializable

/**
 * The room owner's first-charge task panel in the online users list: whether to show it and the
 * counts of users who have not charged yet, charged today and charged this week.
 */
class FirstChargeTaskModel(
    var showTask: Boolean? = null,
    var noChargeCount: Int? = null,
    var todayChargeCount: Int? = null,
    var weekChargeCount: Int? = null
) : Serializable
