package cn.syvefen.cpnt_welnelor.alletor.playmode

/**
 * 子模式
 * @param id 游戏id
 * @param modeName 模式名字
 * @param funcType 功能类型
 */
enum class PlayModeType(val id: Int, val modeName: String, val funcType: Int) {
    /**
     * funcType is 1 for Default and the 400xxx ids, and 2 for the 500xxx ids.
     */
    Default(0, "非游戏模式", 1),
    TurtleSoup(400001, "海龟汤", 1),
    SPY(400002, "谁是卧底", 1),
    GuessWord(400003, "你说我猜", 1),
    Music(500001, "唱片机", 2),
    HotTopic(500002, "随机话题", 2);
}
