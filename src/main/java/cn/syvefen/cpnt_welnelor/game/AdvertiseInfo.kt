package cn.syvefen.cpnt_welnelor.game

import java.io.Serializable

/**
 * 快速开始卡片中的游戏广告
 * @param imgUrl String?
 * @param jumpUrl String?
 * @constructor
 */
data class AdvertiseInfo(
    var imgUrl: String? = null,
    var jumpUrl: String? = null,
) : Serializable
