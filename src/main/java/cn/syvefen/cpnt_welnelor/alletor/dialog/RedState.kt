package cn.syvefen.cpnt_welnelor.alletor.dialog

/**
 * Desc: 红包部状态
 * */
enum class RedState {
    /**
     *  距离发出红包后的时间
     * */
    COUNTDOWN,

    /**
     *  需要去抢红包
     * */
    TOOPEN,

    /**
     *  需要弹窗,有了抢红包的结果
     * */
    OPENED,

    /**
     *  输送状态
     * */
    TRANSMIT
}
