package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The star rank (hall of fame) reply of `commercial/starRank/queryStarRank`. No screen reads its
 * fields yet.
 */
class HallFameInfo : Serializable
