/*
 * Names each game type by integer code and resolves a code to its display name.
 */
package cn.syvefen.android.client.component.middle.platform.ixderia.bean

enum class GameConstant(val code: Int, val nameStr: String) {
    NORMAL(0,"轰趴派对"),
    WOLFGAME(1,"狼人魅影"),
    TURTLESOUP(2,"海龟汤"),
    WHOISSPY(3,"谁是卧底"),
    WORDGUESS(4,"你说我猜"),
    WESTWORLD(5,"西部地带"),
    ADVERTISEMENT(6,"广告"),
    ;
    companion object{
        /**
         * Keyed by code; a null or unmatched code misses here and gets the fallback name.
         */
        private val map = values().associateBy(GameConstant::code)

        // 未知的code返回默认名称
        @JvmStatic
        fun getNameByCode(code:Int?):String = map.get(code)?.nameStr?: "派对聊天"
    }
}
