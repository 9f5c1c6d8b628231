package cn.syvefen.android.client.component.middle.platform.ixderia.bean

import java.io.Serializable

/**
 * Gift Buff消息实体类
 */
data class GiftBuffInfo(
    var buffCurrentValue: Int? = 0, // 当前值
    var buffTargetValue: Int?= 0, //目标值
    var buffDeadTime: Long? = 0, // 截止时间
    var ruleContent: String? = null // 规则说明
):Serializable
