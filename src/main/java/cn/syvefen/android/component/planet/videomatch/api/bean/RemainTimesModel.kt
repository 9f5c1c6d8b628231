package cn.syvefen.android.component.planet.videomatch.api.bean

import java.io.Serializable

/**
 * 视频匹配剩余次数
 */
data class RemainTimesModel(val remainSpeedCards: Int, val remainTimes: Int,
    val benefitStatus: Int, val remainBenefitCallSpeedCards: Int, val speedFollowPrice: Int,
    val buyTimesPrice: Int, val todayTimes: Int, val packetTimes: Int, val benefitTimes: Int,
    val sumTimes: Int, val callOpportunityToday: Int, val price: Int,
    val originalPrice: Int?, val priceIconContent: String?) : Serializable{


}
