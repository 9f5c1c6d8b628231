/*
 * Lists the werewolf room variants, each with a numeric code and a Chinese label. The codes are
 * not contiguous.
 */
package cn.syvefen.cpnt_welnelor.game

enum class WolfType(val code:Int, val desc:String) {
    TwelveDaoJu(0,"12人道具场"),
    TwelveJingJi(1,"12人竞技场"),
    NineYuLe(2,"9人娱乐场"),
    SixAn(4,"6人暗牌场"),
    SixMing(5,"6人明牌场"),
    NineDaoJu(9,"9人道具场"),
    NineShangJin(11,"9人赏金赛场");
    companion object {
        /**
         * associateBy keeps the last entry for a repeated code; every code here is distinct.
         */
        private val map: Map<Int, WolfType> = values().associateBy { it.code }

    }
}
